/*
 * Holds the minimum and maximum device counts for the unknown, suspicious and security categories,
 * plus a scanProgress value. genDefault supplies fixed values, and MAP_KEY is a constant string
 * key.
 */
package com.dravitro.liao.bean.mac;

import com.common.android.library_common.http.bean.BN_BaseObj;

public class FakeScanConfig extends BN_BaseObj {
    // 最大最小未知设备数
    public int unknownMaxNum;
    public int unknownMinNum;

    // 最大最小可疑设备数
    public int suspiciousMaxNum;
    public int suspiciousMinNum;

    // 最大最小的正常设备
    public int securityMaxNum;
    public int securityMinNum;

    // 扫描时间
    public int scanProgress;


    public static final String MAP_KEY = "deviceScanConfig";

    /**
     * Returns a new instance on each call, with every minimum set to 1, every maximum set to 5 and
     * scanProgress set to 5.
     */
    public static final FakeScanConfig genDefault() {
        FakeScanConfig config = new FakeScanConfig();
        config.unknownMaxNum = 5;
        config.unknownMinNum = 1;
        config.suspiciousMaxNum = 5;
        config.suspiciousMinNum = 1;
        config.securityMaxNum = 5;
        config.securityMinNum = 1;
        config.scanProgress = 5;

        return config;
    }

}
