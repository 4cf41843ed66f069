/*
 * Shows BN_ComplexMatch rows from item_football_score, each bound by a VH_Football_Score_Detail
 * that is given the football flag.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_ComplexMatch;

public class AD_Football_Score_Detail extends ButterKnifeBaseAdapter<BN_ComplexMatch> {

    /**
     * Passed to every holder; protected so subclasses can pass it to their own holders.
     */
    protected boolean football;

    /**
     * Holds only the holder created most recently.
     */
    VH_Football_Score_Detail score_detail;

    public AD_Football_Score_Detail(Context context, boolean football) {
        super(context);
        this.football = football;
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        score_detail = new VH_Football_Score_Detail(context,football);
        return score_detail;
    }

    @Override
    protected int getView() {
        return R.layout.item_football_score;
    }
}
