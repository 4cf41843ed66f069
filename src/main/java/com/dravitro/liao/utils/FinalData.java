/*
 * Collects shared constants on top of FinalDataBase: string keys for stored user, login, card and
 * payment data, relative page paths, login type values, ad code ids and a few int codes. The
 * constructor is private, and getInstance creates the single instance lazily. Nearly all members
 * are final constants, except CUSTOM_TEL and the instance field.
 */
package com.dravitro.liao.utils;

import com.common.android.library_common.util_common.FinalDataBase;

public class FinalData extends FinalDataBase {

    /**
     * Not final: it starts empty and any code can reassign it at runtime.
     */
    public static String CUSTOM_TEL = "";

    /**
     * VERSIONCODE and APP_VERSION are different keys ("versionCode" and "VERSION") even though
     * both are commented as the version code.
     */
    public final static String VERSIONCODE = "versionCode"; // 版本代码
    public final static String SERVER_ADDRESS = "serverAddress";

    // 公共静态常量

    public final static String APP_VERSION = "VERSION"; // 版本代码

    /**
     * The stored values carry an "S_USER_" prefix that the constant names lack, so match stored
     * data by the value.
     */
    public static final String TOKEN = "S_USER_TOKEN"; // TOKEN
    public static final String PASSPORTID = "S_USER_PASSPORTID"; // PASSPORTID

    public final static String USER_NO = "USER_NO"; // 用户编号
    public final static String UNION_USER = "UNION_USER"; // 是否已绑定

    /**
     * Stored data is keyed by these exact strings, and their case varies ("isLogin", "nickname",
     * "USER_NO"). Changing a value would strand entries saved under the old one.
     */
    public final static String ISLOGIN = "isLogin"; // 用户是否登录
    public final static String ENCRYPT_USER_ID = "ENCRYPT_USER_ID"; // 用户ID加密

    public final static String LOGIN_MOBILE = "LOGIN_MOBILE";// 用户登录手机号
    public final static String LOGIN_TYPE = "LOGIN_TYPE";// 用户登录方式

    public final static String THIRD_LOGIN = "THIRD_LOGIN";// 第三方登录

    //保存购物车最新账号内容
    public final static String CART_CONTENT = "CART_CONTENT";

    //用户钱包余额
    public final static String BALANCE = "BALANCE";
    public final static String ID_CARD_NUM = "ID_CARD_NUM";
    public final static String USER_REAL_NAME = "USER_REAL_NAME";
    public final static String CARD_ID = "CARD_ID";
    public final static String FROM_PAGE = "FROM_PAGE";
    public final static String GUEST_NAME = "GUEST_NAME";
    public final static String USER_SEX = "USER_SEX";
    public final static String USER_IDENTITY = "USER_IDENTITY";
    public final static String REAL_NAME = "REAL_NAME";
    public final static String DIST_BALANCE = "DIST_BALANCE";
    public final static String SHOPPING_CART_DATA = "SHOPPING_CART_DATA";
    /**
     * 体验卡相关
     */
    public final static String COURSE ="COURSE";
    public final static String USER_CARD_NAME ="USER_CARD_NAME";//卡类型
    public final static String USER_CARD_EXPIRED="USER_CARD_EXPIRED";//体验卡是否过期
    public final static String USER_CARD_DEALLINE ="USER_CARD_DEALLINE";
    public final static String USER_CARD_AREALY_BUY ="USER_CARD_AREALY_BUY";//体验卡是否购买过

    public final static String NICKNAME = "nickname";   // 用户昵称
    public final static String USER_DEVICE_CODE = "USER_DEVICE_CODE";
    public final static String USER_TENANTID = "USER_TENANTID";  // 用户租户编号
    public final static String USER_LAST_TIME = "USER_LAST_TIME";  // 用户最后操作时间
    public final static String MOBILE = "mobile";   // 手机号
    public final static String HEAD_IMG_URL = "headImageUrl";   // 用户头像
    public final static String LEVEL = "level";
    public final static String USER_IMG = "USER_IMG"; // 用户头像

    //APP设置是否付款
    public final static String PAY_FILE = "PAY_FILE";
    public final static String USER_CREATE_TIME = "USER_CREATE_TIME";  // 用户创建时间
    public final static String ACCOUNT_NAME = "ACCOUNT_NAME";
    /**
     * These are paths starting with "/", not full addresses, so they must be joined to a base
     * address before they can load.
     */
    public final static String PROTOCL_1 = "/h5/userProtocol.html";
    public final static String PROTOCL_2 = "/h5/purchasesProtocol.html";
    public final static String PROTOCL_3 = "/h5/vipRule.html";
    public final static String PROTOCL_4 = "/h5/fxRule.html";


    //是否开启过发现功能
    public final static String FIRST_OPEN_FOOTBALL = "FIRST_OPEN_FOOTBALL";

    public final static String FIRST_FOOTBALL_HINT = "FIRST_FOOTBALL_HINT";

    //保存搜索记录

    public final static String HISTORY_NAME = "HISTORY_NAME";


    public static final String CATE_JSON = "CATE_JSON";
    /**
     * CHINESE_DOT and ENGLISH_DOT hold the same one-character string, so a check against either
     * matches the same input.
     */
    public static final String CHINESE_DOT = "'";
    public static final String ENGLISH_DOT = "'";

    public static final String SPLIT = ",";

    public static final String CATE_ID = "CATE_ID";
    public static final int FLIP_ANIMATION_DURATION_TIME = 1200;

    public static final String SHARE_CODE = "SHARE_CODE";
    public static final String BEGIN = "BEGIN";

    public static final String END = "END";
    public static final String LOCATION = "location_info";
    public static final String VERIFY_MOBILE = "VERIFY_MOBILE";
    public static final String VERIFY_MOBILE_COUNT = "VERIFY_MOBILE_COUNT";
    public static final String VERIFY_MOBILE_DATE = "VERIFY_MOBILE_DATE";
    public static final String VERIFY_MOBILE_START = "VERIFY_MOBILE_START";
    /**
     * Holds an Android application package name rather than a preference key.
     */
    public static final String GAO_DE_PKG = "com.autonavi.minimap";

    public static final String HAV_PAY = "HAV_PAY";
    public static final String PWD = "pwd";
    public static final String MY_COLLECTION = "MY_COLLECTION";

    public static final int FOOTBALL = 1;

    //1  专家      2 机构 3 视频
    public static final String FOOTBALL_TYPE = "FOOTBALL_TYPE";

    //1  专家榜     2 机构榜
    public static final int FOOTBALL_TYPE_1 = 1;
    public static final int FOOTBALL_TYPE_2 = 2;
    public static final int FOOTBALL_TYPE_3 = 3;

    public static final String RESET_PWD = "RESET_PWD";

    public static final String NUM_W = "w";

    public static final String NUM_L = "l";

    /**
     * Stays null until the first getInstance call.
     */
    private static FinalData instance;

    public static final String USER_URL_OTHER = "https://cos.legal-docs.example/yonghuxieyi-liao.html";

    public static final String PRIVATE_URL_OTHER = "https://cos.legal-docs.example/yinsizhengce-liao.html";

    public static final String USER_URL_VIVO = "https://cos.legal-docs.example/yonghuxieyi-liao-vivo.html";

    public static final String PRIVATE_URL_VIVO = "https://cos.legal-docs.example/yinsizhengce-liao-vivo.html";



    /**
     * The first call creates the instance; later calls return the stored one.
     */
    public static FinalData getInstance(){
        if (instance == null){
            synchronized (FinalData.class){
                instance = new FinalData();
            }
        }
        return instance;
    }
    private FinalData(){}

    public static final String H5_HYBIRD = "H5_HYBIRD";
    //闪屏广告
    public static final String SPLASH_AD_CODE = "YOUR_SPLASH_AD_CODE";
    public static final String HOME_INTER_AD_CODE = "YOUR_HOME_INTER_AD_CODE";
    public static final String MAIN_EXIT_CODE = "YOUR_MAIN_EXIT_CODE";
    public static final String NEWS_DETAIL_DRAW_AD_CODE = "YOUR_NEWS_DETAIL_DRAW_AD_CODE";
    public static final String MATCH_REWARD_AD_CODE = "YOUR_MATCH_REWARD_AD_CODE";
    public static final String MY_AD_CODE = "YOUR_MY_AD_CODE";
    public static final String NEWS_LIST_DRAW_AD_CODE = "YOUR_NEWS_LIST_DRAW_AD_CODE";
    public static final String WECHAT = "wechat";

    public static final String ALIPAY = "alipay";
    public static final String HAVE_PWD = "HAVE_PWD";
    public static final String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";
    public static final String HAV_NICKNAME = "hav_nickName";//是否设置昵称
    public static final String HAVE_PAY_PWD = "HAVE_PAY_PWD";

    public static final String PWD_LOGIN = "PWD_LOGIN";
    public static final String FORGEOT_MOBILE = "FORGEOT_MOBILE";


    public static final String HISTORY_SEARCH_LIST = "HISTORY_SEARCH_LIST";

    //登录方式
    public static final String login_mobile = "login_mobile";
    /**
     * login_weixin maps to "WX", while the other two login types store strings equal to their own
     * names.
     */
    public static final String login_weixin = "WX";
    public static final String login_no_pwd_login = "no_pwd_login";

    /**
     * The value is "PROTOCL", not "VIP_PAGE". AppDataManager.needShowNewUserFlagIcon reads this
     * key from the USER_INFO preferences as a boolean.
     */
    public static final String VIP_PAGE = "PROTOCL";

}
