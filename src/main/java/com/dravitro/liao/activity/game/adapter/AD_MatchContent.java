/*
 * List adapter for a plan's matches: the base adapter shows each BN_PlanMatch in the
 * item_match_content layout through VH_MatchContent holders. AD_MatchPlanList creates one per
 * bound plan row and feeds it that plan's matches.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.plan.BN_PlanMatch;

public class AD_MatchContent extends ButterKnifeBaseAdapter<BN_PlanMatch> {

    @Override
    protected BaseHolder getHolder(Context context) {
        return new VH_MatchContent(context);
    }

    @Override
    protected int getView() {
        return R.layout.item_match_content;
    }

    public AD_MatchContent(Context context) {
        super(context);
    }
}
