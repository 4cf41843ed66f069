/*
 * Wraps one private SharedPreferences file named after the app package. Overloads without a
 * Context reach the same file through BtApplication.getInstance(). Every write uses commit, which
 * waits for the write and returns whether it succeeded.
 */
package com.dravitro.liao.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravitro.liao.application.BtApplication;

/**
 * 本地资源操作简单封装
 */

public class PrefUtils {
    // 以包名为文件名的私有SharedPreferences
    private static SharedPreferences getPref(Context context) {
        // The file name is the package name, so every caller shares one preferences file.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // 数据本地化
    public static boolean save(String key, String value) {
        // The commit call blocks until the value is written and returns true only on success.
        return getPref(BtApplication.getInstance()).edit().putString(key, value).commit();
    }



    public static boolean remove(Context context, String key) {
        return getPref(context).edit().remove(key).commit();
    }

    public static boolean contains(Context context, String key) {
        return getPref(context).contains(key);
    }

    public static String get(Context context, String key) {
        // A missing key gives an empty string.
        return getPref(context).getString(key, "");
    }

    // 获取本地持久化数据
    public static String get(String key, String value) {
        return getPref(BtApplication.getInstance()).getString(key, value);
    }

    public static String get(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    // 获取本地持久化数据
    public static boolean get(String key, boolean value) {
        return getPref(BtApplication.getInstance()).getBoolean(key, value);
    }

    // 数据本地化
    public static boolean save(String key, boolean value) {
        return getPref(BtApplication.getInstance()).edit().putBoolean(key, value).commit();
    }

}
