/*
 * Shows BN_PlanMatch rows through ButterKnifeBaseAdapter, which builds each row from the layout
 * named by getView() and a VH_Expert_Plan_Detail from getHolder. The getView override then hides
 * the divider line of the last row only.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.plan.BN_PlanMatch;

public class AD_ExpertPlanDetail extends ButterKnifeBaseAdapter<BN_PlanMatch> {


    /**
     * Holds only the holder created most recently, not any particular row's.
     */
    VH_Expert_Plan_Detail planDetail;

    public AD_ExpertPlanDetail(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        planDetail = new VH_Expert_Plan_Detail(context);
        return planDetail;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = super.getView(position,convertView,parent);
        // the holder of this row: a recycled convertView's, not the one getHolder made last
        VH_Expert_Plan_Detail holder = (VH_Expert_Plan_Detail) returnView.getTag();
        // Only the last position hides game_view_line: with 3 items, position 2. Every other row
        // sets it visible again because a recycled row may have had it hidden.
        if(position==getTs().size()-1){
            holder.game_view_line.setVisibility(View.GONE);
        }
        else{
            holder.game_view_line.setVisibility(View.VISIBLE);
        }
        return returnView;
    }

    @Override
    protected int getView() {
        return R.layout.item_expert_plan_games;
    }


}
