/*
 * Hosts the score screen: it inflates a layout with its own head bar and an optional back button,
 * and places FG_Games_Tab into the ll_score_football container. When this fragment is hidden or
 * shown, it broadcasts stop-poll or start-poll events, which the score list pages use to pause or
 * resume their polling.
 */
package com.dravitro.liao.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.logutil.DebugLog;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;

import org.greenrobot.eventbus.EventBus;

public class FG_Game extends FG_Tab {
    @BindView(R.id.tv_footabll)
    TextView tvFootabll;


    /**
     * Read from the "canGoback" argument; it decides whether the back button is shown.
     */
    protected boolean canGoback = false;

    @BindView(R.id.ll_score_football)
    LinearLayout llScoreFootball;
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    public static Bundle createBundle(boolean canGoback) {
        Bundle args = new Bundle();
        args.putBoolean("canGoback", canGoback);
        return args;
    }
    /**
     * Also stores the lottery id under the "nid" key, alongside "canGoback".
     */
    public static Bundle createBundle(boolean canGoback, String lotteryId) {
        Bundle args = new Bundle();
        args.putBoolean("canGoback", canGoback);
        args.putString("nid", lotteryId);
        return args;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_games, container),"");
        Bundle args = getArguments();
        // Without arguments, canGoback stays false and the back button is hidden.
        if (args != null){
            canGoback = args.getBoolean("canGoback");
        }
        initView();
        return view;
    }

    private void initView() {
        if (canGoback){
            iv_back.setVisibility(View.VISIBLE);
        }else{
            iv_back.setVisibility(View.GONE);
        }
        rl_head.setBackgroundColor(getResources().getColor(R.color.color_06));
        // The base class head view is hidden; the layout's own rl_head serves as the header.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment currentFgh = new FG_Games_Tab();
        fragmentTransaction.replace(R.id.ll_score_football, currentFgh);

        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, but
        // then the transaction may be lost if the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.i("score onHiddenChanged " + hidden);
        // Hiding posts STOP_POLL and showing posts START_POLL, so child score lists pause their
        // handler loops while this screen is not visible.
        ET_ScoreSpecialLogic et = new ET_ScoreSpecialLogic(hidden?ET_ScoreSpecialLogic.TASKID_STOP_POLL:ET_ScoreSpecialLogic.TASKID_START_POLL);
        EventBus.getDefault().post(et);
    }


}
