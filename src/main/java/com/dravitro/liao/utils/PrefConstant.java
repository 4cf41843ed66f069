/*
 * Holds the key names for preference entries, with the meaning of each key noted beside it.
 */
package com.dravitro.liao.utils;

public final class PrefConstant {
    public static final String PREF_TOKEN = "pref_token";//token
    public static final String PREF_UID = "pref_uid";//uid
    public static final String PREF_PHONE = "pref_phone";//手机
    public static final String PREF_POLICY_FLAG = "pref_policy_flag";//隐私政策弹窗开关
    public static final String PREF_NEW_USER_LIMITED_TIME_BEGIN = "pref_new_user_limited_time_begin";//新用户的倒计时开始时间


    public static final String PREF_USER_DATA_JSON = "pref_user_data_json";//json
    public static final String PREF_PSEUDO_LOGIN_NAME = "pref_pseudo_login_name";//伪登陆

    /**
     * Unlike the other keys, this one ends with an underscore.
     */
    public static final String PREF_BUY_ITEM_JSON = "pref_buy_item_json_";//执行购买物品的json
    public static final String PREF_MAC_INFO = "pref_mac_info";//mac地址

    public static final String PREF_USER_POLICY_JSON = "pref_user_policy_json";//json

}
