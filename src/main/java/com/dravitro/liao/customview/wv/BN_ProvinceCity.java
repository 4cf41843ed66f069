/*
 * A plain holder of three name strings that are filled through setters. Nothing in this class
 * reads them back, and each stays null until it is set.
 */
package com.dravitro.liao.customview.wv;

/**
 * 选中的省、市、区
 */
public class BN_ProvinceCity {
    private String provinceName;
    private String cityName;
    private String areaName;

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
