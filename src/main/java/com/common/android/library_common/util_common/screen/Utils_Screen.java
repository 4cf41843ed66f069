package com.common.android.library_common.util_common.screen;

import android.content.Context;

/**
 * Screen size and density of the display.
 */
public class Utils_Screen {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The density scale factor (pixels per dp), e.g. 2.0 on an xhdpi screen.
     */
    public static float getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context context, int dp) {
        return dp * getDensityDpi(context);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / getDensityDpi(context) + 0.5f);
    }
}
