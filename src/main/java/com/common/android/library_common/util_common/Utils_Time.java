package com.common.android.library_common.util_common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for display.
 */
public class Utils_Time {

    /**
     * @param millis milliseconds since the epoch, as a decimal string
     * @return the local time as "MM-dd HH:mm"
     */
    public static String getDateWithSpecialFormat(String millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }
}
