/*
 * Shared strings: a source flag value, and the preferences file and key that hold a stored back
 * flag.
 */
package com.dravitro.liao.utils.jpush;

public class JPush_Constant {

    public static final String FROM_FG_XXTZ = "FROM_FG_XXTZ";

    /**
     * SharedPreferences 文件名
     */
    public static final String sharePJPushIFBack = "jpushIFBack";
    public static final String sp_isback_key = "S_isback_key";

}
