/*
 * A callback contract with one method that receives the clicked view and its adapter position.
 */
package com.dravitro.liao.customview;

import android.view.View;

/**
 * 列表item点击监听（RecyclerView的adapter通过它把点击交给页面）
 */
public interface MyItemClickListener {
    void onItemClick(View view, int position);
}
