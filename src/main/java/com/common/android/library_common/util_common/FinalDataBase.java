/*
 * Defines shared constant keys and a few shared static values. Most constants are the key or file
 * names used with Utils_SharedPreferences, plus the custom-message type strings and the
 * phone-brand strings that Utils_Common.phoneBrand compares against. A static initializer loads
 * two server base addresses from string resources when the class is first used. The remaining
 * fields are mutable statics that other code assigns and reads.
 */
package com.common.android.library_common.util_common;

import com.common.android.library_common.application.SApplication;

public class FinalDataBase {

    public static final String PRIVATE_URL = "index.html";
    /**
     * Utils_Common.getDeviceId opens a preferences store under this name to read
     * AGREE_PRIVATE_FLAG.
     */
    public static final String APP_INFO = "sugarBean";//保存app信息

    public static final String APP_USER_INFO = "USER_INFO";
    /**
     * Has the same value as OPEN_NOTIFY, so both constants read and write the same preference key.
     */
    public static final String OPEN_IMG_2G_3G_4G_5G = "OPEN_NOTIFY";
    public static final String LOCATION = "location_info";
    public static final String VERIFY_TURN = "VERIFY_TURN";
    public static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    public static final String CUSTOM_ADD_GROUP_NOTICE = "addGroupNotice";
    public static final String MOBILE = "mobile";
    public static final String NICKNAME = "nickname";
    public static final String BUY_JSON = "BUY_JSON";
    public static final String COIN = "coin";
    /**
     * Name of the preferences store in which getDeviceId caches the id under SP_DEVICE_ID_KEY.
     */
    public static final String APP_DEVICE_INFO = "APP_DEVICE_INFO";

    /**
     * These statics have no initial value and hold null until some code assigns them.
     */
    public static String app_token;
    public static String app_versionname;
    public static String app_channel;
    public static String app_deviceid;
    public static String jpush_code;
    /**
     * Both address fields are filled by the static block below when the class is first used.
     * SApplication.getContext() must already return a context at that point. The app must also
     * define string resources named server_interface and h5_server_interface, because
     * getIdentifier yields 0 for a missing name and getString(0) throws, which fails class
     * initialization.
     */
    public static String server_interface_api;
    public static String h5_interface_api;

    static {
        //接口地址
        int server_interface_api_id = SApplication.getContext().getResources().getIdentifier("server_interface", "string", SApplication.getContext().getPackageName());
        server_interface_api = SApplication.getContext().getResources().getString(server_interface_api_id);
        //H5用的接口地址
        int h5_interface_api_id = SApplication.getContext().getResources().getIdentifier("h5_server_interface", "string", SApplication.getContext().getPackageName());
        h5_interface_api = SApplication.getContext().getResources().getString(h5_interface_api_id);
    }

    public static final String LOGIN_RELEASE = "LOGIN_RELEASE";
    public static final String ISVIP = "isVip";
    //设置推送
    public static final String OPEN_NOTIFY = "OPEN_NOTIFY";
    public static final String ALL_ACCOUNT_KEY = "ALL_ACCOUNT_KEY";
    //全部帐户
    public static final String APP_ALL_ACCOUNT = "ALL_USER_INFO_LIST";


    public static final String SP_DEVICE_ID_KEY = "SP_DEVICE_ID_KEY";//保存DeviceID
    public static final String AD_SHOW = "AD_SHOW";//展示过广告
    public static final String ISLOGIN = "isLogin";
    /**
     * 个人信息
     * 用户passportid
     */
    public static final String PASSPORTID = "S_USER_PASSPORTID";
    /**
     * 用户token
     */
    public static final String TOKEN = "S_USER_TOKEN";

    public static final String CONVERSATION_TOP_LIST = "CONVERSATION_TOP_LIST";
    public static final String CITY_CODE = "CITY_CODE";
    public static final String CURENT_CITY_NAME = "CURENT_CITY_NAME";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String CURENT_CITY_CODE = "CURENT_CITY_CODE";
    public static final String CACHE_URL_STAMP = "CACHE_URL_STAMP";
    public static final String CUSTOM_SEND_CONTACT = "businessCard"; //交换名片
    public static final String CUSTOM_SEND_COLLECTION = "collection";
    /**
     * A boolean in the APP_INFO store. getDeviceId generates and caches a real id only while this
     * is true.
     */
    public static final String AGREE_PRIVATE_FLAG = "AGREE_PRIVATE_FLAG";

    /**
     * phoneBrand compares Build.BRAND with these ignoring case, so their letter case here does not
     * matter.
     */
    public static final String BRAND_MI = "xiaomi";
    public static final String BRAND_HUAWEI = "HUAWEI";
    public static final String BRAND_OPPO = "oppo";
    public static final String BRAND_VIVO = "vivo";
    public static final String BRAND_HUAWEI_HONOR = "honor";
    public static final String BRAND_OPPO_REALME = "realme";
    public static final String BRAND_ONEPLUS = "oneplus";

    /**
     * Unlike the keys above, these are not final, so any code can reassign them.
     */
    public static String REWARD_COUNT_DAILY = "REWARD_COUNT_DAILY";
    public static String REWARD_COUNT_DAILY_TIME = "REWARD_COUNT_DAILY_TIME";
    public static String REWARD_COUNT_IDS = "REWARD_IDS";

}
