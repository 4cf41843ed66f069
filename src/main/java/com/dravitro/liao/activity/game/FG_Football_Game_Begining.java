package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Network;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_MatchGroup;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;

import java.util.ArrayList;
import java.util.List;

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
    protected void getData(final boolean isAdd) {
        if (getActivity() == null || !Utils_Network.isNetworkAvaiable(getActivity())){
            return;
        }
        API_ServiceHome.listBySelling(getActivity(), new ProgressSubscriber<BN_MatchGroupArray>(getActivity()) {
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
