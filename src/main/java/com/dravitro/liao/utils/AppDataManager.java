/*
 * Keeps app-wide runtime state in one shared instance: the ad switch, a mock VIP flag, the two
 * dialog flags, check positions, the fake scan config, the last bought card and a map of cached
 * reward video ads. Most of this lives only in memory and is lost when the process ends. Bought
 * cards, the pseudo login name and the saved device list are read from PrefUtils preferences, with
 * JSON going through GsonUtils. None of the fields are synchronized, so values set on one thread
 * are just plain field writes.
 */
package com.dravitro.liao.utils;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.application.BtApplication;
import com.dravitro.liao.bean.mac.CheckPosition;
import com.dravitro.liao.bean.mac.FakeScanConfig;
import com.dravitro.liao.bean.mac.VipCard;
import com.dravitro.liao.utils.network.networktools.MACTools;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class AppDataManager {
    /**
     * Ads start switched on and stay on until setAdOpen(false) is called.
     */
    protected boolean isAdOpen = true; //开关
    private String TAG = "AppDataManager";

    public boolean mockVip() {
        return mIsMockVip;
    }

    public void setMockVip() {
        mIsMockVip = true;
    }

    /**
     * Starts false, and setMockVip can only turn it on; nothing here turns it back off.
     */
    private boolean mIsMockVip = false;

    /**
     * Keyed by the ad code id; a second put under the same key replaces the earlier ad.
     */
    protected HashMap<String, TTRewardVideoAd> rewardMap = new HashMap<>();

    private List<CheckPosition> mPositions;

    private boolean mShowPrivacyDialog = false;
    private boolean mShowLoginDialog = false;


    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once, so every caller gets the same instance.
     */
    private static class AppDataManagerHolder {
        private static final AppDataManager INSTANCE = new AppDataManager();
    }

    public static AppDataManager getInstance() {
        return AppDataManagerHolder.INSTANCE;
    }


    /**
     * Reads the list that saveBuyItems wrote under the same MAC-suffixed key, so
     * saveBuyItems("aa", cards) is read back by getBuyItems("aa"). A missing or empty value gives
     * a new empty list; otherwise the result is whatever GsonUtils.jsonToList returns.
     */
    public List<VipCard> getBuyItems(String macAddress) {
        List<VipCard> result = new ArrayList<>();
        String jsonStr = PrefUtils.get("pref_buy_item_json_" + macAddress, null);
        if (!TextUtils.isEmpty(jsonStr)) {
            result = GsonUtils.jsonToList(jsonStr, new TypeToken<List<VipCard>>() {
            }.getType());
        }
        return result;
    }

    private FakeScanConfig mFakeScanConfig;

    /**
     * Builds the default config on first use. After updateFakeScanConfig(null), the next call
     * builds a fresh default.
     */
    public FakeScanConfig getFakeScanConfig(){
        if (mFakeScanConfig == null){
            mFakeScanConfig = FakeScanConfig.genDefault();
        }
        return mFakeScanConfig;
    }

    public void updateFakeScanConfig(FakeScanConfig fakeScanConfig){
        this.mFakeScanConfig = fakeScanConfig;
    }

    public final void saveBuyItems(String macAddress, List<VipCard> buyItems) {
        PrefUtils.save("pref_buy_item_json_" + macAddress,
                GsonUtils.toJson(buyItems));
    }


    public void setShowPrivacyDialog(boolean show) {
        this.mShowPrivacyDialog = show;
    }

    public void setShowLoginDialog(boolean show) {
        this.mShowLoginDialog = show;
    }

    public boolean isShowLoginDialog() {
        // Needs both the flag and an empty stored pseudo login name. Once a name is saved, this
        // returns false even if the flag is set.
        return mShowLoginDialog && TextUtils.isEmpty(PrefUtils.get(PrefConstant.PREF_PSEUDO_LOGIN_NAME, ""));
    }

    public boolean isShowPrivacyDialog() {
        return mShowPrivacyDialog;
    }

    /**
     * Static, and reads only the saved device list. An empty preference gives false. Only devices
     * without mMacDataItem can make it true, whether their mac is valid, invalid or empty. Devices
     * that have mMacDataItem never change the result.
     */
    public final static boolean hasSuspicious() {
        String macInfo = PrefUtils.get(PrefConstant.PREF_MAC_INFO, "");
        if (!TextUtils.isEmpty(macInfo)) {
            List<DeviceItem> deviceItemList = GsonUtils.jsonToList(macInfo, new TypeToken<List<DeviceItem>>() {
            }.getType());
            String localIp = WifiUtils.getWifiIp(BtApplication.getInstance());
            List<DeviceItem> noMacItems = new ArrayList<>();
            List<DeviceItem> validMacItems = new ArrayList<>();
            LinkedList<DeviceItem> macItems = new LinkedList<>();

            for (DeviceItem deviceItem : deviceItemList) {
                //有本地有效数据库mac地址的设备数据
                if (deviceItem.mMacDataItem != null) {
                    if (localIp.equals(deviceItem.ip)) {
                        macItems.addFirst(deviceItem);
                    } else {
                        macItems.add(deviceItem);
                    }
                } else {
                    if (!TextUtils.isEmpty(deviceItem.mac) && MACTools.isValidMACAddress(deviceItem.mac)) {
                        validMacItems.add(deviceItem);
                    } else {
                        noMacItems.add(deviceItem);
                    }
                }
            }
            // Example: three devices, two with mMacDataItem and one with an empty mac, give 0 + 1
            // > 0, so true.
            return (noMacItems.size() + validMacItems.size()) > 0;
        }

        return false;
    }


    private VipCard mBuySuccessItem;

    public void updateBuySuccessItem(VipCard checkItem) {
        this.mBuySuccessItem = checkItem;
    }

    public VipCard getBuySuccessItem(){
        return mBuySuccessItem;
    }

    /**
     * Takes the stored start time as epoch milliseconds, with "0" when unset. Long.parseLong
     * throws on a non-numeric value. Example: start 1000 and now 1005 give a diff of 5, which is
     * under 10, so the result is true unless the USER_INFO boolean under FinalData.VIP_PAGE is
     * set. With the default 0, the diff is the whole epoch time, so the result is false.
     */
    public boolean needShowNewUserFlagIcon() {

        long targetTime = Long.parseLong(PrefUtils.get("pref_new_user_limited_time_begin", "0"));

        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - targetTime;
        long a = getCountDownInMills();
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean hasMvip = utils_sharedPreferences.getBoolean(FinalData.VIP_PAGE, false);
        if (diffTime < a && !hasMvip) {
            return true;
        }
        return false;
    }

    public long getCountDownInMills() {
        return 10 ;
    }


    public List<CheckPosition> getPositions() {
        return mPositions;
    }

    public void setPositions(List<CheckPosition> positions) {
        this.mPositions = positions;
    }


    public boolean isAdOpen() {
        return isAdOpen;
    }

    public void setAdOpen(boolean adOpen) {
        isAdOpen = adOpen;
    }


    /**
     * 缓存视频广告
     */
    public void cacheReard(String adCodeId, TTRewardVideoAd videoAd) {
        rewardMap.put(adCodeId, videoAd);
    }

    /**
     * Leaves the ad in the map, so later calls return the same object until removeRewardAd takes
     * it out.
     */
    public TTRewardVideoAd getRewardAd(String adCodeId) {
        return rewardMap.get(adCodeId);
    }

    /**
     * Returns null when nothing is cached under adCodeId.
     */
    public TTRewardVideoAd removeRewardAd(String adCodeId) {
        return rewardMap.remove(adCodeId);
    }

}
