/*
 * Describes a confirmed device: its MAC, maker and location fields. genMock builds a sample
 * instance by picking a maker from a fixed list of ten names.
 */
package com.dravitro.liao.bean.mac;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.Random;

/**
 * 已确认的设备信息
 */
public class MacDataItem extends BN_BaseObj {
    /**
     * Pool of ten maker names that genMock picks from.
     */
    public static final String[] MOCK_DEVICE_VENDORS = {
            "HUAWEI",
            "VIVO",
            "Hewlett",
            "VMware",
            "Liteon",
            "Dell",
            "Intel",
            "Apple",
            "XiaoMi",
            "OnePlus",
    };
    // mac地址
    public String macCode;
    // 生产厂商
    public String company;

    // 国家
    public String country;
    // 省份
    public String province;
    // 地市
    public String city;
    // 邮编
    public String post;
    //街道
    public String street;

    //mock 一个随机厂商的设备信息
    public static MacDataItem genMock() {
        MacDataItem item = new MacDataItem();
        // nextInt(length) returns an index from 0 to 9, so each of the ten names can be chosen.
        // Only company is set; macCode and the location fields stay null.
        item.company = MOCK_DEVICE_VENDORS[new Random().nextInt(MOCK_DEVICE_VENDORS.length)];
        return item;
    }
}
