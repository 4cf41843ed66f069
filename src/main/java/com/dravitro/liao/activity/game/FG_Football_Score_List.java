/*
 * Shows a day-grouped list of football matches and keeps it live with a handler-driven poll.
 * getData fetches the groups, flattens them into one list, marks each group's first match as a
 * section title, and hands the list to the base class. Every five seconds pollUpdateScore fetches
 * changed scores, and compareGoalGames merges them into the adapter's items and queues matches
 * with a goal. The handler then may play a sound, posts a goal event and clears the goal highlight
 * eight seconds later. A second handler loop blinks the live marker on visible ongoing rows; both
 * loops start in onCreateView, pause and resume through event bus messages, and are removed in
 * onDestroyView.
 */
package com.dravitro.liao.activity.game;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_RefreshListview;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.adapter.AD_Football_Score_Detail;
import com.dravitro.liao.activity.game.adapter.AD_Issue_List;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_MatchGroup;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.BN_UpdateScoreArray;
import com.dravitro.liao.bean.game.MatchAllState;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Event;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Football_Score_List extends FG_RefreshListview<BN_ComplexMatch> {

    /**
     * Delay in milliseconds between score polls; each poll reschedules the next one with this same
     * delay.
     */
    protected static final int POLL_TIME = 5 * 1000;
    /**
     * Message codes handled by mHandle; the stop-poll event removes three of them by code, and it
     * leaves INIT_GOAL_STATUS pending.
     */
    protected static final int POLL_REFRESH = 17;
    protected static final int POLL_TOAST_GOAL = 18;
    protected static final int INIT_GOAL_STATUS = 19;
    protected static final int POLL_PLAYING_ANIMATION = 20;

    /**
     * Issue labels that the header controls step through; the step handlers return early when it
     * is null or empty.
     */
    protected List<String> issues;
    /**
     * Index into issues; the step handlers keep it between 0 and size - 1 by resetting it to 0
     * whenever a step goes out of range.
     */
    protected int currentPosition = 0;
    protected String currentIssue = "";
    protected int lotteryId = FinalData.FOOTBALL;
    /**
     * Goal sounds play only for "BEGIN", and the stop and start poll events act only for "BEGIN"
     * or "MY_COLLECTION".
     */
    protected String status = "BEGIN";
    /**
     * Replaced as a whole on each poll; POLL_TOAST_GOAL takes one match from its head per message.
     */
    protected Queue<BN_ComplexMatch> goalGames = new LinkedList<>();
    /**
     * Set true before user-triggered loads and false before each background poll.
     */
    protected boolean showProgress = true;
    /**
     * Created on the first goal that needs a sound and released in onDestroyView.
     */
    protected SoundPool soundPool;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        lv_refresh.setPullRefreshEnable(false);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(false);
        setNothingUI(R.drawable.nodata_football, R.string.no_game_hint_2,0);
        Utils_Event.onEvent("game_list");
        // Starts both handler loops; they keep running until onDestroyView or a stop-poll event
        // removes their messages.
        initPoll();
        return view;
    }

    @Override
    protected void onViewItemClick(BN_ComplexMatch data) {

    }

    @Override
    protected void initAdapter() {
        // The adapter is told whether this page shows the football lottery.
        mADLive = new AD_Football_Score_Detail(getActivity(),lotteryId == FinalData.FOOTBALL);
        pageSize = 200;

    }

    protected View headView;
    LinearLayout ll_pre_issue;
    LinearLayout ll_next_issue;
    LinearLayout ll_current_issue;
    protected TextView tv_pre_issue;
    protected TextView tv_current_issue;
    protected TextView tv_next_issue;

    /**
     * Must run after lv_refresh exists, because it adds the header there; the blink loop's
     * position offset of one assumes this header is in the list.
     */
    protected void initListHead() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_football_head, null);
        ll_pre_issue = headView.findViewById(R.id.ll_pre_issue);
        ll_next_issue = headView.findViewById(R.id.ll_next_issue);
        ll_current_issue = headView.findViewById(R.id.ll_current_issue);
        ll_pre_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issues == null || issues.size() == 0) return;
                // "Previous" moves toward higher indices. With three issues at position 2, it goes
                // to 3, which is out of range, so position wraps to 0 and nothing is loaded.
                currentPosition++;
                if(currentPosition < issues.size()){
                    currentIssue = issues.get(currentPosition);
                    showProgress = true;
                    getData(false);

                }else{
                    currentPosition = 0;
                }
            }
        });
        ll_next_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issues == null || issues.size() == 0) return;
                // "Next" moves toward index 0. Stepping below 0 resets position to 0 without
                // reloading.
                currentPosition--;
                if(currentPosition>=0){
                    currentIssue = issues.get(currentPosition);
                    showProgress = true;
                    getData(false);

                }else{
                    currentPosition = 0;
                }

            }
        });
        ll_current_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Issue picker: a ListView inside a dialog. Choosing a row sets both the issue and
                // the position, reloads the list and closes the dialog.
                final ListView lv = new ListView(getActivity());
                final AD_Issue_List adapter = new AD_Issue_List(getActivity());
                lv.setAdapter(adapter);
                adapter.setDatas(issues);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        currentIssue = issues.get(position);
                        currentPosition = position;
                        getData(false);
                        dialog.dismiss();
                    }
                });
                // The dialog is kept in a field so the row listener and the cancel listener can
                // both dismiss it.
                dialog=Utils_CustomDialog.getInstance(getContext()).createDialog(
                        null, Utils_CustomDialog.Dialog_Level.INFO, null, getResources().getString(
                                R.string.cancel), null,lv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        },null);
                dialog.show();

            }
        });
        tv_pre_issue = headView.findViewById(R.id.tv_pre_issue);
        tv_current_issue = headView.findViewById(R.id.tv_current_issue);
        tv_next_issue = headView.findViewById(R.id.tv_next_issue);
        lv_refresh.addHeaderView(headView);
    }
    NiftyDialogBuilder dialog;
    /**
     * The first score poll fires after 5 s and the first blink after 1 s; each handler case then
     * schedules its own next message.
     */
    protected void initPoll(){
        mHandle.sendEmptyMessageDelayed(POLL_REFRESH, POLL_TIME);
        mHandle.sendEmptyMessageDelayed(POLL_PLAYING_ANIMATION, 1000);
    }

    protected void noDataUISetting() {
    }

    /**
     * A no-argument Handler runs on the looper of the thread that constructs the fragment, so
     * every case below touches views on that thread.
     */
    protected Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case POLL_REFRESH:
                    // Polls run without a progress display. The next poll is scheduled whatever
                    // the request's outcome, so the loop continues until its messages are removed.
                    showProgress = false;
                    pollUpdateScore();
                    mHandle.sendEmptyMessageDelayed(POLL_REFRESH,POLL_TIME);
                    break;
                case POLL_TOAST_GOAL:
                    // One goal match is handled per message, and pollUpdateScore sends one message
                    // per poll. If three goals arrive in one poll, only the first is handled
                    // before the next poll replaces the queue.
                    if (goalGames.size() > 0){
                        final BN_ComplexMatch goalMatch = goalGames.poll();

                        //提示队伍已经进球之后,发消息初始主客队
                        Message clearGoalMsg = new Message();
                        clearGoalMsg.what = INIT_GOAL_STATUS;
                        clearGoalMsg.obj = goalMatch.getMatch().getIssueno();
                        mHandle.sendMessageDelayed(clearGoalMsg,8000);
                        if (goalMatch.getScore() != null){
                            // The goal sound plays only on the "BEGIN" page. The sample is loaded
                            // again for each goal, and playback starts from the load-complete
                            // listener at 1.5x rate.
                            if ("BEGIN".equals(status)){
                                if (soundPool == null){
                                    soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                                }
                                soundPool.load(getActivity(), R.raw.duan, 1);
                                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                    @Override
                                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                        soundPool.play(1, 1, 1, 0, 0, 1.5f);
                                    }
                                });

                            }

                            // The goal event is posted from a background thread, and only for the
                            // football lottery. Subscribers that use ThreadMode.MAIN still receive
                            // it on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    if (lotteryId == FinalData.FOOTBALL){
                                        ET_ScoreSpecialLogic et = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_GOAL);
                                        et.score_detail = goalMatch;
                                        EventBus.getDefault().post(et);
                                    }
                                }
                            }).start();
                        }
                    }
                    break;
                case INIT_GOAL_STATUS:
                    // Clears the goal flag on the first match with that issue number and refreshes
                    // the list. If the match has left the list, nothing changes.
                    String issueno = (String)msg.obj;
                    for (BN_ComplexMatch match : mADLive.getTs()){
                        if (match.getMatch().getIssueno().equals(issueno)){
                            match.setGoalStatus(false);
                            mADLive.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case POLL_PLAYING_ANIMATION:
                    // Returning here does not reschedule, so the blink loop ends once the list is
                    // gone.
                    if (lv_refresh ==null) return;
                    int firstVisablePos = lv_refresh.getFirstVisiblePosition();
                    int lastVisablePos = lv_refresh.getLastVisiblePosition();
                    // getChildAt takes indices relative to the first visible child, so the loop
                    // covers last minus first plus one visible rows.
                    for (int index=0; index <= (lastVisablePos - firstVisablePos); index++){
                        View child = lv_refresh.getChildAt(index);
                        if (child == null) continue;
                        final TextView tv_living_status = child.findViewById(R.id.tv_living_status);
                        if (tv_living_status == null) continue;
                        // the list has a header view, so item positions are shifted by one
                        int realPos = firstVisablePos + index -1;

                        // Example: if the header is first visible at position 0, index 0 gives
                        // realPos -1 and is skipped, and index 1 maps to data item 0. Rows past
                        // the data are skipped too.
                        if(realPos < 0 || realPos > mADLive.getTs().size()-1) continue;
                        BN_ComplexMatch entity = mADLive.getTs().get(realPos);
                        // Ongoing matches with animation enabled toggle their live marker on each
                        // pass. All other rows keep it hidden.
                        if (entity.getState() == MatchAllState.MatchOngoing && entity.isBeginAnimation()){
                            if (tv_living_status.getVisibility() == View.VISIBLE){
                                tv_living_status.setVisibility(View.INVISIBLE);
                            }else{
                                tv_living_status.setVisibility(View.VISIBLE);
                            }
                        }else{
                            tv_living_status.setVisibility(View.INVISIBLE);
                        }

                    }
                    // After the first pass, the blink interval is 1200 ms, not the initial 1000
                    // ms.
                    mHandle.sendEmptyMessageDelayed(POLL_PLAYING_ANIMATION, 1200);
                    break;
            }
        }
    };


    @Override
    protected void getData(final boolean isAdd) {
        // With no activity or no network, the method returns silently: no toast, and the list
        // stays as it was.
        if (getActivity() == null || !Utils_Network.isNetworkAvaiable(getActivity())){
            return;
        }
        requestList(new ProgressSubscriber<BN_MatchGroupArray>(getActivity()) {
            @Override
            protected void _onNext(final BN_MatchGroupArray groupArray) {
                final List<BN_ComplexMatch> selectData = new ArrayList<>();
                List<BN_MatchGroup> groups = groupArray.getGroups();


                for (BN_MatchGroup group : groups){
                    int count = group.getCount();
                    String day = group.getDay();
                    String week = group.getWeek();
                    List<BN_ComplexMatch> matches = group.getMatches();
                    for (int i=0; i<matches.size(); i++){
                        BN_ComplexMatch match = matches.get(i);
                        // Only the first match of each group carries the day, week and count, so
                        // the adapter can draw one section title per group.
                        if (i == 0){
                            match.setShowTitle(true);
                            match.setDay(day);
                            match.setCount(count);
                            match.setWeek(week);
                        }
                        // Apostrophes are removed from an ongoing match's minute, so "67'" becomes
                        // "67", and its live marker is enabled for blinking.
                        if (match.getState() == MatchAllState.MatchOngoing && match.getScore() != null){
                            String step = match.getScore().getStep().replace("'", "");
                            match.getScore().setStep(step);
                            match.setBeginAnimation(true);
                        }
                        selectData.add(match);
                    }
                }

                // The base class appends or replaces the list depending on isAdd.
                loadFinishLogic(selectData, isAdd);

            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        });
    }

    /**
     * The list this page shows; each score page names its own call.
     */
    protected void requestList(ProgressSubscriber<BN_MatchGroupArray> subscriber) {
        // Subclasses override this to request a different list. The default requests unfinished
        // matches.
        API_ServiceHome.listUnfinished(getActivity(), subscriber, false, mLifeCycleEvents);
    }

    /**
     * Updates each ongoing match in gameList in place with its first score of the same issue
     * number, and returns only the matches whose score carries a goal flag. Matches not ongoing locally are
     * left untouched, even if newData has them.
     */
    protected Queue<BN_ComplexMatch> compareGoalGames(List<BN_ComplexMatch> gameList, List<BN_Score> newData){
        Queue<BN_ComplexMatch> goalMatches = new LinkedList<>();
        for (BN_ComplexMatch match : gameList){
            if (match.getState() != MatchAllState.MatchOngoing){
                continue;
            }
            for (BN_Score score : newData){
                if (score.getIssueno().equals(match.getMatch().getIssueno())){

                    if (score.getState() == MatchAllState.MatchOngoing){
                        String goal = score.getGoal();
                        // A flag of "h" marks a home goal. Any other non-empty value except "d" is
                        // queued with homeGoal false. An empty flag or "d" is not a goal.
                        if(!TextUtils.isEmpty(goal) && !"d".equals(goal) ){
                            goalMatches.offer(match);
                            if ("h".equals(goal)){
                                match.setHomeGoal(true);
                            }else{
                                match.setHomeGoal(false);
                            }
                            match.setGoalStatus(true);
                        }
                    }
                    // The score is stored even when the new score is no longer ongoing. The break
                    // means only the first score with that issue number is used.
                    match.setScore(score);
                    break;
                }
            }
        }

        return goalMatches;
    }
    protected void pollUpdateScore() {
        API_ServiceHome.listUpdatingScore(getActivity(), new ProgressSubscriber<BN_UpdateScoreArray>(getActivity()) {
            @Override
            protected void _onNext(BN_UpdateScoreArray updates) {
                List<BN_Score> array = updates.getArray();
                // Any goals from the previous poll that were not handled yet are dropped here.
                goalGames = compareGoalGames(mADLive.getTs(), array);
                // The goal handler runs only for the football lottery, 100 ms after the update.
                if (goalGames.size() >0  && lotteryId == FinalData.FOOTBALL){
                    mHandle.sendEmptyMessageDelayed(POLL_TOAST_GOAL, 100);
                }
                // Items were changed in place, so a single refresh redraws scores and goal flags.
                mADLive.notifyDataSetChanged();
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        },false,mLifeCycleEvents);
    }

    @Override
    public void onDestroyView() {
        // Drops the poll, the blink loop and pending goal messages; a new view starts them again.
        if(mHandle!=null)mHandle.removeCallbacksAndMessages(null);
        if (soundPool != null){
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * FOLLOW_CANCEL reloads the list. STOP_POLL removes the poll, blink and goal messages.
     * START_POLL schedules the poll and blink again. Stop and start act only on "BEGIN" or
     * "MY_COLLECTION" pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_ScoreSpecialLogic event){
        if (event.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL){
            getData(false);
        }else if(event.taskId == ET_ScoreSpecialLogic.TASKID_STOP_POLL){
            if (status.equals("BEGIN") || status.equals("MY_COLLECTION")){
                mHandle.removeMessages(POLL_REFRESH);
                mHandle.removeMessages(POLL_PLAYING_ANIMATION);
                mHandle.removeMessages(POLL_TOAST_GOAL);
            }
        }else if(event.taskId == ET_ScoreSpecialLogic.TASKID_START_POLL){
            // Only the football page restarts its loops when the tab is shown again.
            if (lotteryId != FinalData.FOOTBALL){
                return;
            }
            if (status.equals("BEGIN") || status.equals("MY_COLLECTION")){
                mHandle.sendEmptyMessageDelayed(POLL_REFRESH,POLL_TIME);
                mHandle.sendEmptyMessageDelayed(POLL_PLAYING_ANIMATION,1000);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i("score onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.i("score onPause");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // The "game_list" event is recorded each time the page becomes visible again, as well
            // as when its view is created.
            Utils_Event.onEvent("game_list");
        }

        DebugLog.i("score onHiddenChanged " + hidden);
    }
}
