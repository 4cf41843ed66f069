/*
 * Static wrappers over android.util.Log for the debug, error, info and verbose levels; each
 * one-argument form passes on to its two-argument form.
 */
package com.common.android.library_common.logutil;

import android.util.Log;

/**
 * Static log helpers; the one-argument forms log under the tag "DebugLog".
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", because Log throws on a null message.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
