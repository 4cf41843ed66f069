package com.dravitro.liao.activity.game.adapter;

import android.content.Context;

/**
 * Adds nothing to VH_Football_Score_Detail. It only forwards context and football.
 */
public class VH_Football_My_Score_Detail extends VH_Football_Score_Detail {

    public VH_Football_My_Score_Detail(Context context, boolean football) {
        super(context,football);
    }
}
