/*
 * Reads the device's IPv4 address on the current Wi-Fi network as dotted text.
 */
package com.dravitro.liao.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi 信息
 */
public class WifiUtils {

    /**
     * 本机在当前Wi-Fi中的IPv4地址，如 "192.168.1.5"；未连接时为 "0.0.0.0"。
     */
    public static String getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = 0;
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                ip = wifiInfo.getIpAddress();
            }
        }
        // WifiInfo 给出的是小端序的int
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
