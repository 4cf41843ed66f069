package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.http.ProgressSubscriber;
import com.dravitro.liao.activity.game.adapter.AD_Football_My_Score_Detail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;
import com.dravitro.liao.utils.FinalData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My tab: the matches the user follows (listFollowed), grouped by day.
 */
public class FG_Football_My_Score_List extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = "MY_COLLECTION";
    }

    @Override
    protected void initAdapter() {
        mADLive = new AD_Football_My_Score_Detail(getActivity(), lotteryId == FinalData.FOOTBALL);
        pageSize = 200;
    }

    /**
     * Following a match anywhere reloads the list, so the new match joins it (an unfollowed one
     * leaves it through TASKID_FOOTBALL_FOLLOW_CANCEL).
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_ScoreSpecialLogic event) {
        super.onEventMainThread(event);
        if (event.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW) {
            getData(false);
        }
    }

    @Override
    protected void requestList(ProgressSubscriber<BN_MatchGroupArray> subscriber) {
        API_ServiceHome.listFollowed(getActivity(), subscriber, false, mLifeCycleEvents);
    }
}
