/*
 * Plain data holder for one scanned device: its IP, its MAC and an optional vendor record.
 */
package com.dravitro.liao.utils.network.networktools.subnet;

import com.dravitro.liao.bean.mac.MacDataItem;

/**
 * 局域网扫描到的一台设备；以JSON列表形式保存在 pref_mac_info 中。
 */
public class DeviceItem {
    public String ip;
    public String mac;
    /**
     * 厂商信息，查不到厂商时为null
     */
    public MacDataItem mMacDataItem;
}
