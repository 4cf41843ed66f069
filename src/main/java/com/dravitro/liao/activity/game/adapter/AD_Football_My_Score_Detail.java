package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.database.DataSetObserver;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Score list for followed matches; it drops a match as soon as its follow is cancelled.
 */
public class AD_Football_My_Score_Detail extends AD_Football_Score_Detail {


    public AD_Football_My_Score_Detail(Context context, boolean football) {
        super(context, football);
        // Registered in the constructor so it receives the cancel events from the start.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        // Uses its own holder type but keeps the football flag from the base adapter.
        score_detail = new VH_Football_My_Score_Detail(context,football);
        return score_detail;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        // The list lets go of its adapter when its view is destroyed (detached from the window);
        // the adapter stops listening then, so the closed page is not kept alive by EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_ScoreSpecialLogic event) {
        if (event.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL) {
                BN_ComplexMatch complexMatch = event.score_detail;
                // Removal goes through equals; if the match is not in ts, the list stays the same
                // but still refreshes.
                ts.remove(complexMatch);
                notifyDataSetChanged();
        }
    }
}
