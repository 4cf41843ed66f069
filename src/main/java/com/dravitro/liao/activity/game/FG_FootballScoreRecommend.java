package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.http.ProgressSubscriber;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;

/**
 * Recommended tab: the matches that have expert plans (listByPlan), grouped by day.
 */
public class FG_FootballScoreRecommend extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = "RECOMMEND";
    }

    /**
     * Plans are for matches before kick-off, so no live score poll runs.
     */
    @Override
    protected void initPoll() {
    }

    @Override
    protected void requestList(ProgressSubscriber<BN_MatchGroupArray> subscriber) {
        API_ServiceHome.listByPlan(getActivity(), subscriber, false, mLifeCycleEvents);
    }
}
