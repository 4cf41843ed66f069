/*
 * Builds the environment safety summary: genPostData reads cached scan results from preferences,
 * sorts each device into trusted, suspicious or unknown, and stores the three counts plus a risk
 * description on a new instance. The other members are plain accessors; createTime is sent under
 * the JSON key "time" and genPostData does not fill it.
 */
package com.dravitro.liao.bean.mac;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.application.BtApplication;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.PrefConstant;
import com.dravitro.liao.utils.PrefUtils;
import com.dravitro.liao.utils.WifiUtils;
import com.dravitro.liao.utils.network.networktools.MACTools;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 提交环境安全指数
 * <p>
 */

public class CheckDataRequest {

    // 当前时间
    @SerializedName("time")
    private String createTime;
    /**
     * Risk text that genPostData picks from the suspicious and unknown counts.
     */
    private String description;

    private int securityNum;     // 安全数量
    private int suspiciousNum;   // 可疑数量
    private int unknownNum;      // 未知数量


    /**
     * 生成本次上传数据的过程
     * 1.依赖缓存的Mac地址信息之，转换为上传数据格式
     */
    public static CheckDataRequest genPostData() {
        // 读取设备缓存
        // Device data comes from the pref_mac_info preference; with nothing stored the list stays
        // empty and all three counts are zero.
        String wifiIp = WifiUtils.getWifiIp(BtApplication.getInstance());
        // Starts empty, so the loop below runs zero times when the preference is blank.
        List<DeviceItem> cachedDevices = new ArrayList<>();
        String macInfo = PrefUtils.get(PrefConstant.PREF_MAC_INFO, "");
        if (!TextUtils.isEmpty(macInfo)) {
            // A TypeToken keeps the generic element type, so the cached JSON array is parsed into
            // DeviceItem objects.
            cachedDevices = GsonUtils.jsonToList(macInfo, new TypeToken<List<DeviceItem>>() {}.getType());
        }

        // A LinkedList allows addFirst for the device whose IP matches; only the sizes of the
        // three lists are read later, so ordering does not change the counts.
        LinkedList<DeviceItem> securityMacList = new LinkedList<>();
        List<DeviceItem> unknownMacList = new ArrayList<>();
        List<DeviceItem> suspiciousMacList = new ArrayList<>();

        // 解析mac信息
        for (DeviceItem device : cachedDevices) {
            // The checks run in order: a device with a MacDataItem counts as trusted whatever its
            // MAC; one without it but with a well-formed MAC is suspicious; an empty or malformed
            // MAC is unknown.
            if (device.mMacDataItem != null) {
                // 是网关，放置于第一位
                if (wifiIp.equals(device.ip)) {
                    securityMacList.addFirst(device);
                } else {
                    // 可信
                    securityMacList.add(device);
                }
            } else if (!TextUtils.isEmpty(device.mac) && MACTools.isValidMACAddress(device.mac)) {
                // 可疑
                suspiciousMacList.add(device);
            } else {
                // 未知
                unknownMacList.add(device);
            }
        }

        CheckDataRequest request = new CheckDataRequest();

        // 设置未知设备的数量
        request.setUnknownNum(unknownMacList.size());
        request.setSuspiciousNum(suspiciousMacList.size());
        request.setSecurityNum(securityMacList.size());
        // 描述。 可疑的数量
        String description = "被偷拍风险较高";
        // Example: two devices with a MacDataItem, one with only a valid MAC and one with no MAC
        // give counts of 2, 1 and 1 and the higher-risk text. The lower-risk text needs both the
        // suspicious and unknown counts to be zero, which an empty cache also gives.
        if (suspiciousMacList.size() + unknownMacList.size() == 0) {
            description = "被偷拍风险较低";
        }
        request.setDescription(description);

        return request;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSecurityNum() {
        return securityNum;
    }

    public void setSecurityNum(int securityNum) {
        this.securityNum = securityNum;
    }

    public int getSuspiciousNum() {
        return suspiciousNum;
    }

    public void setSuspiciousNum(int suspiciousNum) {
        this.suspiciousNum = suspiciousNum;
    }

    public int getUnknownNum() {
        return unknownNum;
    }

    public void setUnknownNum(int unknownNum) {
        this.unknownNum = unknownNum;
    }
}
