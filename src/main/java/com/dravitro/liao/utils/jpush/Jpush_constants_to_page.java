/*
 * Persists a boolean under JPush_Constant's preferences file and key, and holds a page-jump flag
 * constant.
 */
package com.dravitro.liao.utils.jpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Jpush_constants_to_page {

    public static final String JPUSH_TO_PAGE_DJQ = "JPUSH_TO_PAGE_DJQ";

    /**
     * 写入记录
     *
     * @param con
     * @param isBack
     */
    public static void setSPKey(Context con, boolean isBack) {
        SharedPreferences sPreferences = con.getSharedPreferences(JPush_Constant.sharePJPushIFBack, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferences.edit();
        editor.putBoolean(JPush_Constant.sp_isback_key, isBack);
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        editor.commit();
    }

    public static void JumpFromIndexPage(Context con, String jumpFlag, String fromFlag, Bundle b) {

        boolean fromeFG = JPush_Constant.FROM_FG_XXTZ.equals(fromFlag);

    }

}
