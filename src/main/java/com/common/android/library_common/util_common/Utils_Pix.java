package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class Utils_Pix {

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dip * scale + 0.5f);
    }
}
