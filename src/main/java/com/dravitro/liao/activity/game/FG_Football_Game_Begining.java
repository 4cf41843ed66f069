package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.http.ProgressSubscriber;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;

/**
 * Schedule tab (赛程): the matches still to begin that are on sale (listBySelling), grouped by day.
 */
public class FG_Football_Game_Begining extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = "SCHEDULE";
    }

    /**
     * These matches are not being played, so no live score poll runs.
     */
    @Override
    protected void initPoll() {
    }

    @Override
    protected void requestList(ProgressSubscriber<BN_MatchGroupArray> subscriber) {
        API_ServiceHome.listBySelling(getActivity(), subscriber, false, mLifeCycleEvents);
    }
}
