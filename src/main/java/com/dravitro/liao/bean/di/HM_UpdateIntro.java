/*
 * Request holder with one public intro field, set directly without accessors.
 */
package com.dravitro.liao.bean.di;

/**
 * 修改专家签名
 */
public class HM_UpdateIntro {

    public String intro;
}
