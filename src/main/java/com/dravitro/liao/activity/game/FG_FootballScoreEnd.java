package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.http.ProgressSubscriber;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;

/**
 * Finished tab: the finished matches (listFinished), grouped by day.
 */
public class FG_FootballScoreEnd extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = "END";
    }

    /**
     * These matches are not being played, so no live score poll runs.
     */
    @Override
    protected void initPoll() {
    }

    @Override
    protected void requestList(ProgressSubscriber<BN_MatchGroupArray> subscriber) {
        API_ServiceHome.listFinished(getActivity(), subscriber, false, mLifeCycleEvents);
    }
}
