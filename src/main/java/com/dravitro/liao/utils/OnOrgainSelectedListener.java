/*
 * Callback that receives the selected province, city, district and street together in a single
 * call.
 */
package com.dravitro.liao.utils;

/**
 * Desc 地区选中监听器
 */
public interface OnOrgainSelectedListener {
    void onOrgainSelected(BN_Orgian province, BN_Orgian city, BN_Orgian district, BN_Orgian street);
}
