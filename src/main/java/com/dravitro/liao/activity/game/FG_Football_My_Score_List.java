package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Network;
import com.dravitro.liao.activity.game.adapter.AD_Football_My_Score_Detail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_MatchGroup;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;
import com.dravitro.liao.bean.game.MatchAllState;

import java.util.ArrayList;
import java.util.List;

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
        mADLive = new AD_Football_My_Score_Detail(getActivity(), lotteryId == 1);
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
    protected void getData(final boolean isAdd) {
        if (getActivity() == null || !Utils_Network.isNetworkAvaiable(getActivity())){
            return;
        }
        API_ServiceHome.listFollowed(getActivity(), new ProgressSubscriber<BN_MatchGroupArray>(getActivity()) {
            @Override
            protected void _onNext(final BN_MatchGroupArray t) {
                // Same rows as the base list: the first match of each day group carries its header.
                final List<BN_ComplexMatch> selectData = new ArrayList<>();
                for (BN_MatchGroup temp : t.getGroups()){
                    List<BN_ComplexMatch> matches = temp.getMatches();
                    for (int i=0; i<matches.size(); i++){
                        BN_ComplexMatch match = matches.get(i);
                        if (i == 0){
                            match.setShowTitle(true);
                            match.setDay(temp.getDay());
                            match.setCount(temp.getCount());
                            match.setWeek(temp.getWeek());
                        }
                        if (match.getState() == MatchAllState.MatchOngoing){
                            match.getScore().setStep(match.getScore().getStep().replace("'", ""));
                            match.setBeginAnimation(true);
                        }
                        selectData.add(match);
                    }
                }
                loadFinishLogic(selectData, isAdd);
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        },false, mLifeCycleEvents);
    }
}
