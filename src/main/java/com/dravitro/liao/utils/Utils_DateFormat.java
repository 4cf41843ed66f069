/*
 * Formats a Date with a given pattern in the default locale.
 */
package com.dravitro.liao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class Utils_DateFormat {
    public static final String YYYYMMDD = "yyyyMMdd";

    public static String dateFormat(Date date, String pattern) {
        // A new SimpleDateFormat each call, because that class is not thread-safe to share.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
