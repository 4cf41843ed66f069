/*
 * Downloads the matches open for betting, grouped by day, and shows them in a pinned-header
 * expandable list where the user picks outcomes and confirms a single bet. groupData and childData
 * keep the full download as parallel lists, one BN_Title per day and one match list per day. The
 * adapter holds whatever is on screen now: the same lists after download, or cloned and
 * league-filtered copies after a filter event. Picks passed in through a bet bundle are copied
 * onto the downloaded matches, and EventBus events refresh, filter or overwrite the picks.
 * onCreateView runs initView before initData, so the arguments and the type are read before the
 * download result arrives.
 */
package com.dravitro.liao.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.customview.PinnedHeaderExpandableListView;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.activity.game.adapter.AD_Expandable_Blend;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.dravitro.liao.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_JC_Bet;
import com.dravitro.liao.bean.game.BN_MatchGroup;
import com.dravitro.liao.bean.game.BN_MatchGroupArray;
import com.dravitro.liao.bean.game.BN_Title;
import com.dravitro.liao.bean.score.football.BN_FootballAnalyse;
import com.dravitro.liao.utils.Utils_Lottery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 足彩彩种底FG
 */

public class FG_Football_Lottery extends FG_Common implements PinnedHeaderExpandableListView.OnHeaderUpdateListener,
        ExpandableListView.OnGroupClickListener {

    /**
     * Values for the "fromPage" argument. A bundle without "fromPage" reads back as 0, which
     * equals FROM_HOME.
     */
    public static final int FROM_CONFIRM_ORDER = 2;    // 确认订单页面
    public static final int FROM_HOME = 0;             // 从彩种大厅进入
    public static final int FROM_CONFIRM_ORDER_MODIFY = 3;  // 确认订单页面修改
    /**
     * Message code that the handler switches on and that onDestroyView removes from the queue.
     */
    public static final int REFRESH_SP = 17;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.view_red_line)
    View redLine;
    @BindView(R.id.tv_buy_result)
    TextView tvBuyResult;
    @BindView(R.id.elv_football)
    PinnedHeaderExpandableListView elvFootball;
    @BindView(R.id.ll_top_head)
    LinearLayout ll_top_head;
    @BindView(R.id.ll_hot_head)
    LinearLayout ll_hot_head;
    @BindView(R.id.iv_hot)
    ImageView iv_hot;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.ll_normal_head)
    LinearLayout ll_normal_head;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.view_hint_line)
    View view_hint_line;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.ll_lottery_content)
    LinearLayout ll_lottery_content;
    /**
     * fromPage and lotteryId are read from the arguments in initView; getInt yields 0 for a
     * missing key.
     */
    protected int fromPage;
    protected int lotteryId;
    protected String issueName;
    /**
     * Bet passed in under "ball_bet". When it is present, its bets become selectedGames and the
     * FOOTBALL_TYPE preference is not read.
     */
    protected BN_JC_Bet jc_bet;
    //数据
    private List<BN_Title> groupData = new ArrayList<>();
    /**
     * Full download of matches per day. Filters clone from it, so successive filters do not narrow
     * one another.
     */
    private List<List<BN_ComplexMatch>> childData = new ArrayList<>();
    private HashMap<String, BN_FootballAnalyse> footballAnalyseAll = new HashMap<>();
    //Adapter
    BaseExpandableListAdapter adapter;
    //修改投注
    protected List<BN_ComplexMatch> selectedGames = new ArrayList<>();
    // 投注
    protected int spfSelected = 0;
    /**
     * Only the value 1 makes setNothingUI and fetchAdapterData read AD_Expandable_Blend. Any other
     * value leaves them with no match data, so the empty view shows and no game counts as
     * selected.
     */
    protected int type = 1;
    /**
     * Bound to the looper of the thread that creates the fragment. Both the REFRESH_SP case and
     * the default case return without further action.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_SP:
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Each overload writes keys under fixed names. initView reads back "lotteryId", "fromPage" and
     * "ball_bet".
     */
    public static Bundle createBundle(int lotteryId) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        return args;
    }

    public static Bundle createBundle(int lotteryId, String issueName) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putString("nid", issueName);
        return args;
    }

    public static Bundle createBundle(int lotteryId, int fromPage) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        return args;
    }

    /**
     * Passing a bet makes initView take its bets as selectedGames. type then stays 1, because the
     * FOOTBALL_TYPE preference is skipped.
     */
    public static Bundle createBundle(int lotteryId, int fromPage, BN_JC_Bet jcBet) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        args.putSerializable("ball_bet", jcBet);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before any view exists. The two @Subscribe handlers below rely on the
        // fragment being registered for events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_football_lottery, container), "");
        // initView must come first: the download callback uses selectedGames and type, which
        // initView sets from the arguments.
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued REFRESH_SP messages so none is handled after the views are gone.
        mHandler.removeMessages(REFRESH_SP);
    }

    /**
     * For each entry in fromList, this finds the first match in toList with an equal issue number
     * and assigns its five pick lists by setter. The break means a duplicate issue number in
     * toList gets only the first copy. Example: fromList holds two picks and only one issue number
     * appears in toList, so only that one match receives picks. getMatch() and getIssueno() must
     * be non-null for every entry.
     */
    protected void refreshAdapterData(List<BN_ComplexMatch> fromList, List<BN_ComplexMatch> toList) {
        for (BN_ComplexMatch entityFrom : fromList) {
            for (BN_ComplexMatch entityTo : toList) {
                if (entityFrom.getMatch().getIssueno().equals(entityTo.getMatch().getIssueno())) {
                    entityTo.setTotalScore(entityFrom.getTotalScore());  // 总进球
                    entityTo.setBfList(entityFrom.getBfList());  // 比分
                    entityTo.setBqcList(entityFrom.getBqcList());  // 半全场
                    entityTo.setRqspfList(entityFrom.getRqspfList());  // 让球胜平负
                    entityTo.setSpfList(entityFrom.getSpfList());  // 胜平负
                    break;
                }
            }
        }
    }

    protected void refreshDataAnalyse(List<List<BN_ComplexMatch>> data) {
        if (footballAnalyseAll == null) {
        }
    }

    private void initData() {
        Utils_Dialog.showProgressDialog(getActivity());

        Log.i("football", "football 1");

        // On success, each BN_MatchGroup becomes one title and one child list. Passed-in picks are
        // merged into that day's matches before the list is stored.
        API_ServiceHome.listBettingMatch(getActivity(), new ProgressSubscriber<BN_MatchGroupArray>(getActivity(), true) {
            @Override
            protected void _onNext(BN_MatchGroupArray bn_matchGroupArray) {
                List<BN_MatchGroup> list = bn_matchGroupArray.getGroups();
                for (BN_MatchGroup matchGroup : list) {
                    String week = matchGroup.getWeek();
                    String dateStr = matchGroup.getDay();
                    int count = matchGroup.getCount();
                    List<BN_ComplexMatch> matches = matchGroup.getMatches();
                    BN_Title group = new BN_Title();
                    group.setWeek(week);
                    group.setDate(dateStr);
                    group.setCount(count);
                    groupData.add(group);
                    // The merge must happen before childData.add so the stored list already
                    // carries the restored picks.
                    refreshAdapterData(selectedGames, matches);
                    childData.add(matches);
                }
                // Unlike the filter path, this adapter is built over groupData and childData
                // themselves, not over clones.
                filterAdapter(groupData, childData);
                // The bottom line counts the picks of a bet passed in.
                if (!selectedGames.isEmpty()) {
                    refreshBottomView();
                }
                Utils_Dialog.dismessProgressDialog();

                Log.i("football", "football 3");

                // Protected hook that runs once after a successful download; its body here is
                // empty.
                initDetailScore();
            }

            @Override
            protected void _onError(BN_Exception exception) {
                // filterAdapter reads resources and needs an attached fragment. When attached, an
                // empty or partial list is still shown, so the empty view can appear.
                if (getActivity() != null) {
                    filterAdapter(groupData, childData);
                }
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    private void initView() {

        // getInt returns 0 for absent keys, so a bundle from the one-argument createBundle gives
        // fromPage 0.
        Bundle arg = getArguments();
        if (arg != null) {
            lotteryId = arg.getInt("lotteryId");
            fromPage = arg.getInt("fromPage");
            jc_bet = (BN_JC_Bet) arg.getSerializable("ball_bet");
            if (jc_bet != null) {
                selectedGames = jc_bet.getBets();
            } else {
                type = appSharedPreferences.getInt("FOOTBALL_TYPE", 1);
            }
        }

        // The hint shows until iv_close stores false under FIRST_FOOTBALL_HINT, so closing it once
        // hides it on later openings too.
        boolean isFirst = appSharedPreferences.getBoolean("FIRST_FOOTBALL_HINT", true);
        if (isFirst) {
            ll_hint.setVisibility(View.VISIBLE);
            view_hint_line.setVisibility(View.VISIBLE);
        } else {
            ll_hint.setVisibility(View.GONE);
            view_hint_line.setVisibility(View.GONE);
        }
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.football_name));
        // Removes the list's built-in group arrow; iv_arrow in the pinned header is set by
        // updatePinnedHeader and onGroupClick.
        elvFootball.setGroupIndicator(null);
    }

    @OnClick({R.id.ll_clean, R.id.btn_sure, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                appSharedPreferences.put("FIRST_FOOTBALL_HINT", false);
                ll_hint.setVisibility(View.GONE);
                view_hint_line.setVisibility(View.GONE);
                break;
            case R.id.ll_clean:
                // Clears only the spf and rqspf picks, and it does so in childData, the full
                // download, before redrawing the adapter and resetting the bottom hint.
                cleanSelectedCount(childData);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                String hint = getResources().getString(R.string.football_hint_5);
                tvBuyResult.setText(hint);
                break;
            case R.id.btn_sure:
                if (adapter == null) {
                    return;
                }

                // canBuyFootball returns -1 for zero or several selected games, so only exactly
                // one selected game gets past this check.
                int canBuy = canBuyFootball();
                if (canBuy == -1 || canBuy == 0) {
                    ToastUtil.toast(getActivity(), getResources().getString(R.string.football_hint_4));
                    return;
                }

                // This local list shadows the selectedGames field.
                List<BN_ComplexMatch> selectedGames = fetchSelectedGames();
                String betContent = betJsonContent(selectedGames);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_SetMasterRecommend.class.getName(), "", FG_SetMasterRecommend.createBundle(betContent));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one segment per game, "<issueno>=" followed by the pick text for spf, rqspf, bf,
     * total goals and half/full time in that order, and joins the games with commas. Each pick
     * list is sorted in place first, so this call changes the order stored on the match objects.
     * With an empty list the buffer stays empty and substring(0, -1) throws, so callers must pass
     * at least one game.
     */
    protected String betJsonContent(List<BN_ComplexMatch> fetchSelectedGames) {
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < fetchSelectedGames.size(); j++) {
            StringBuffer everyGameIssue = new StringBuffer();
            // 总进球
            List<Integer> totalScore = fetchSelectedGames.get(j).getTotalScore();
            List<Integer> bfList = fetchSelectedGames.get(j).getBfList();
            List<Integer> bqcList = fetchSelectedGames.get(j).getBqcList();
            List<Integer> spfList = fetchSelectedGames.get(j).getSpfList();
            List<Integer> rqspfList = fetchSelectedGames.get(j).getRqspfList();
            Collections.sort(totalScore);
            Collections.sort(bfList);
            Collections.sort(bqcList);
            Collections.sort(spfList);
            Collections.sort(rqspfList);
            everyGameIssue.append(fetchSelectedGames.get(j).getMatch().getIssueno() + "=");

            if (spfList.size() > 0) {
                // "^" goes between play texts only when the text built so far contains an
                // underscore. Whether it does depends on what
                // Utils_Lottery.appendFootabllPayNumber returns.
                if (everyGameIssue.toString().contains("_")) {
                    everyGameIssue.append("^");
                }
                String playType = Utils_Lottery.appendFootabllPayNumber(getActivity(), spfList, fetchSelectedGames.get(j).getMatch().getIssueno(), "spf.properties", "spf_");
                everyGameIssue.append(playType);
            }
            if (rqspfList.size() > 0) {
                if (everyGameIssue.toString().contains("_")) {
                    everyGameIssue.append("^");
                }
                String playType = Utils_Lottery.appendFootabllPayNumber(getActivity(), rqspfList, fetchSelectedGames.get(j).getMatch().getIssueno(), "spf.properties", "rqspf_");
                everyGameIssue.append(playType);
            }

            if (bfList.size() > 0) {
                if (everyGameIssue.toString().contains("_")) {
                    everyGameIssue.append("^");
                }
                String playType = Utils_Lottery.appendFootabllPayNumber(getActivity(), bfList, fetchSelectedGames.get(j).getMatch().getIssueno(), "bf.properties", "3_");
                everyGameIssue.append(playType);
            }

            if (totalScore.size() > 0) {
                if (everyGameIssue.toString().contains("_")) {
                    everyGameIssue.append("^");
                }
                String playType = Utils_Lottery.appendFootabllPayNumber(getActivity(), totalScore,
                        fetchSelectedGames.get(j).getMatch().getIssueno(), "zjq.properties", "4_");
                everyGameIssue.append(playType);
            }

            if (bqcList.size() > 0) {
                if (everyGameIssue.toString().contains("_")) {
                    everyGameIssue.append("^");
                }
                String playType = Utils_Lottery.appendFootabllPayNumber(getActivity(), bqcList,
                        fetchSelectedGames.get(j).getMatch().getIssueno(), "bqc.properties", "5_");
                everyGameIssue.append(playType);
            }
            buffer.append(everyGameIssue);
            buffer.append(",");
        }

        // Removes the trailing comma left by the loop.
        String content = buffer.substring(0, buffer.length() - 1);

        // The pass type is "1" for one game and "2" for two; any other count leaves it empty.
        // Example: two games give "<game1>,<game2>|2", and three games end in a bare "|".
        String passType = "";
        if (fetchSelectedGames.size() == 1) {   //单关
            passType = "1";
        } else if (fetchSelectedGames.size() == 2) {    //2串1
            passType = "2";
        }
        StringBuffer bufferBetInfo = new StringBuffer();
        bufferBetInfo.append("|");
        bufferBetInfo.append(passType);

        return content + bufferBetInfo.toString();
    }

    /**
     * This adds one code per non-empty play per game, then reduces the codes: none gives 0, and
     * one code, or several equal codes, gives that code. Mixed codes give 109. Example: two games
     * with only spf picks give [101, 101], so the result is 101. One game with spf and rqspf picks
     * gives [101, 102], so the result is 109.
     */
    protected int fetchPlayId(List<BN_ComplexMatch> fetchSelectedGames) {

        List<Integer> list = new ArrayList<>();
        for (int j = 0; j < fetchSelectedGames.size(); j++) {
            // 总进球
            List<Integer> totalScore = fetchSelectedGames.get(j).getTotalScore();
            List<Integer> bfList = fetchSelectedGames.get(j).getBfList();
            List<Integer> bqcList = fetchSelectedGames.get(j).getBqcList();
            List<Integer> spfList = fetchSelectedGames.get(j).getSpfList();
            List<Integer> rqspfList = fetchSelectedGames.get(j).getRqspfList();

            if (spfList.size() > 0) {
                list.add(101);
            }
            if (rqspfList.size() > 0) {
                list.add(102);
            }
            if (bfList.size() > 0) {
                list.add(103);
            }
            if (totalScore.size() > 0) {
                list.add(104);
            }
            if (bqcList.size() > 0) {
                list.add(105);
            }
        }

        if (list.size() == 0) {
            return 0;
        }

        if (list.size() == 1) {
            return list.get(0);
        }

        boolean isAllSame = true;
        int first = list.get(0);
        for (int i : list) {
            if (i != first) {
                isAllSame = false;
                break;
            }
        }

        if (isAllSame) {
            return list.get(0);

        } else {
            return 109;
        }
    }

    /**
     * Walks the adapter's current lists in group order and keeps each match that has an spf or
     * rqspf pick. Picks in the other three plays alone do not select a match.
     */
    protected List<BN_ComplexMatch> fetchSelectedGames() {

        List<List<BN_ComplexMatch>> childList = fetchAdapterData();

        List<BN_ComplexMatch> children = new ArrayList<>();

        for (List<BN_ComplexMatch> childArray : childList) {

            for (BN_ComplexMatch entity : childArray) {
                List<Integer> rqspfList = entity.getRqspfList();
                List<Integer> spfList = entity.getSpfList();
                if (!(rqspfList.size() > 0 || spfList.size() > 0)) {
                    continue;
                }
                children.add(entity);
            }
        }

        return children;
    }

    /**
     * Every adapter rebuild resets the bottom hint and expands every group. setNothingUI needs the
     * new adapter, so it must run after the assignment.
     */
    protected void filterAdapter(List<BN_Title> tempGroup, List<List<BN_ComplexMatch>> tempChild) {
        // Resetting the hint here means every rebuild, including a filter, shows the default
        // bottom text until refreshBottomView runs.
        spfSelected = 0;
        String hint = getResources().getString(R.string.football_hint_5);
        tvBuyResult.setText(hint);
        adapter = new AD_Expandable_Blend(getActivity(), tempGroup, tempChild);
        elvFootball.setAdapter(adapter);
        elvFootball.setOnHeaderUpdateListener(this);
        elvFootball.setOnGroupClickListener(this, true);

        setNothingUI();

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvFootball.expandGroup(i);
        }
    }

    /**
     * The empty view shows when type is not 1 or the adapter has no groups. A group list holding
     * only empty days still counts as content, which is why the filter path removes empty days
     * with filterTitleView first. The adapter must be non-null and an AD_Expandable_Blend when
     * type is 1.
     */
    protected void setNothingUI() {
        List<List<BN_ComplexMatch>> data = null;

        if (type == 1) {
            data = ((AD_Expandable_Blend) adapter).getChildData();
        }

        if (data == null || data.size() == 0) {
            ll_nothing.setVisibility(View.VISIBLE);
            ll_lottery_content.setVisibility(View.GONE);
        } else {
            ll_nothing.setVisibility(View.GONE);
            ll_lottery_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the same two plays that fetchSelectedGames checks. Score, total-goal and
     * half/full-time picks are left in place.
     */
    protected void cleanSelectedCount(List<List<BN_ComplexMatch>> children) {
        for (List<BN_ComplexMatch> childArray : children) {
            for (BN_ComplexMatch entity : childArray) {
                entity.getSpfList().clear();
                entity.getRqspfList().clear();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_LotteryBetSpecialLogic eventType) {
        // A finished bet closes the hosting activity.
        if (eventType.taskId == ET_LotteryBetSpecialLogic.TASKID_BET_FINISH) {
            finishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_JC_LotteryDetail_SpecialLogic eventType) {

        // adapter is null until the first download callback calls filterAdapter, so this branch
        // needs a download to have completed.
        if (eventType.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH) {

            adapter.notifyDataSetChanged();
            refreshBottomView();
        } else if (eventType.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT) {

            refreshBottomView();

        } else if (eventType.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER) {

            // The payload is a JSON array of league names. Gson returns null for the JSON literal
            // null.
            String leagueNamesJson = eventType.getSelectedGame();
            Gson gson = new Gson();
            List<String> leagueNames = gson.fromJson(leagueNamesJson, new TypeToken<List<String>>() {
            }.getType());

            // Each filter starts from the full download, so choosing league A and then league B
            // shows B, not nothing. Picks made while filtered are on the clones and do not reach
            // childData.
            List<List<BN_ComplexMatch>> games = cloneGamesList(childData);
            games = filterGamesList(games, leagueNames);

            List<BN_Title> titles = cloneTitleList(groupData);
            // Drops days left with no matches, removing titles and child lists in place so both
            // stay index-aligned.
            filterTitleView(titles, games);

            // A new filter drops the spf/rqspf picks.
            cleanSelectedCount(games);
            filterAdapter(titles, games);

        } else if (eventType.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_MODIFY_REFRESH) {

            // Replaces every pick shown with the edited bet. All five lists of each visible match
            // are cleared first, so matches missing from the payload end with no picks.
            String jsonContent = eventType.jsonContent;
            Gson gson = new Gson();
            List<BN_ComplexMatch> modifiedGames = gson.fromJson(jsonContent, new TypeToken<List<BN_ComplexMatch>>() {
            }.getType());

            List<List<BN_ComplexMatch>> itemChildData = fetchAdapterData();

            for (List<BN_ComplexMatch> childArray : itemChildData) {
                for (BN_ComplexMatch entity : childArray) {
                    entity.getSpfList().clear();
                    entity.getRqspfList().clear();
                    entity.getBqcList().clear();
                    entity.getBfList().clear();
                    entity.getTotalScore().clear();
                }
            }

            for (BN_ComplexMatch entity : modifiedGames) {
                for (List<BN_ComplexMatch> childArray : itemChildData) {
                    for (BN_ComplexMatch children : childArray) {
                        // There is no break here, so every visible match with that issue number
                        // receives the same list objects.
                        if (children.getMatch().getIssueno().equals(entity.getMatch().getIssueno())) {
                            children.setSpfList(entity.getSpfList());
                            children.setRqspfList(entity.getRqspfList());
                            children.setBqcList(entity.getBqcList());
                            children.setBfList(entity.getBfList());
                            children.setTotalScore(entity.getTotalScore());
                        }
                    }
                }
            }

            adapter.notifyDataSetChanged();
            refreshBottomView();
        }
    }

    /**
     * Returns the adapter's own lists when type is 1, so changes to their matches show in the
     * list. Otherwise it returns a new empty list.
     */
    protected List<List<BN_ComplexMatch>> fetchAdapterData() {

        List<List<BN_ComplexMatch>> itemChildData = new ArrayList<>();
        if (type == 1) {
            itemChildData = ((AD_Expandable_Blend) adapter).getChildData();
        }
        return itemChildData;
    }

    protected int canBuyFootball() {

        // Counts on the adapter's current lists. childData keeps the full download, so later
        // filters still clone from every match.
        int count = Utils_Lottery.fetchSelectedGameCount(fetchAdapterData());
        // Example: a count of 2 returns -1, and a count of 1 returns 1. This makes the return
        // value either -1 or exactly 1.
        if (count > 1 || count == 0) {
            return -1;
        }
        return count;
    }

    /**
     * Colors fixed spots of the hint text. For the "none or too many" hint, it colors the fourth
     * character and the second-to-last character, so that string must have at least four
     * characters.
     */
    protected void refreshBottomView() {

        int count = canBuyFootball();
        if (count == 0 || count == -1) {
            String hint = getResources().getString(R.string.football_hint_4);
            SpannableStringBuilder ssb = new SpannableStringBuilder(hint);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 3, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), hint.length() - 2, hint.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBuyResult.setText(ssb);

        } else {
            // Only count 1 reaches this branch, so red has one character. The span covers the
            // red.length() characters that end three characters before the end. This assumes the
            // formatted text ends with the count followed by exactly three characters.
            String hint = getResources().getString(R.string.football_had_selected_hint_2, count);
            String red = String.valueOf(count);

            SpannableStringBuilder ssb = new SpannableStringBuilder(hint);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), hint.length() - 3 - red.length(), hint.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBuyResult.setText(ssb);
        }
    }

    /**
     * New outer and inner lists are built, with each match copied through clone(), as deep as
     * BN_ComplexMatch.clone goes. Day order and the number of days are preserved.
     */
    protected List<List<BN_ComplexMatch>> cloneGamesList(List<List<BN_ComplexMatch>> childData) {

        List<List<BN_ComplexMatch>> tempChild = new ArrayList<>();
        for (List<BN_ComplexMatch> child : childData) {
            List<BN_ComplexMatch> childs = new ArrayList<>();

            for (BN_ComplexMatch match : child) {
                childs.add(match.clone());
            }

            tempChild.add(childs);
        }

        return tempChild;
    }

    /**
     * Copies each title through clone() into a new list, in the same order as groupData.
     */
    protected List<BN_Title> cloneTitleList(List<BN_Title> groupData) {
        List<BN_Title> list = new ArrayList<>();
        for (BN_Title title : groupData) {
            list.add(title.clone());
        }

        return list;
    }

    /**
     * Clones the input again, then keeps the matches whose league name equals any selected name,
     * adding a further clone of each. Every day is kept, even when it is empty, so indices still
     * line up with the titles. Example: a day with leagues A, B, A and the selection [A] keeps two
     * matches. An empty selection empties every day.
     */
    protected List<List<BN_ComplexMatch>> filterGamesList(List<List<BN_ComplexMatch>> tempChild,
                                                          List<String> selectedGames) {

        // 深clone子对象
        List<List<BN_ComplexMatch>> clone = new ArrayList<>();
        for (List<BN_ComplexMatch> child : tempChild) {

            List<BN_ComplexMatch> list = new ArrayList<>();

            for (BN_ComplexMatch match : child) {

                list.add(match.clone());
            }

            clone.add(list);
        }

        //筛选，只保留选择的比赛
        List<List<BN_ComplexMatch>> child = new ArrayList<>();
        for (List<BN_ComplexMatch> temp : clone) {

            List<BN_ComplexMatch> list = new ArrayList<>();

            for (BN_ComplexMatch match : temp) {

                for (String selectedGame : selectedGames) {

                    if (selectedGame.equals(match.getMatch().getLeague().getLeagueName())) {

                        list.add(match.clone());
                        break;
                    }
                }
            }

            child.add(list);
        }

        return child;
    }

    /**
     * child must have at least as many entries as groupData. Empty days are first collected and
     * then removed after the scan, so indices stay aligned while it runs. ArrayList.removeAll
     * drops every element equal to a collected one, and all empty lists are equal, so every empty
     * child list goes at once.
     */
    protected void filterTitleView(List<BN_Title> groupData, List<List<BN_ComplexMatch>> child) {

        List<BN_Title> list = new ArrayList<>();
        List<List<BN_ComplexMatch>> childList = new ArrayList<>();
        for (int i = 0; i < groupData.size(); i++) {

            if (child.get(i) == null || child.get(i).size() == 0) {

                list.add(groupData.get(i));
                childList.add(child.get(i));
            }
        }

        groupData.removeAll(list);
        child.removeAll(childList);
    }


    @Override
    public ViewGroup getPinnedHeader() {
        // Inflated with a null parent, so the layout params are set by hand to get full width and
        // content height.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.expend_list_title_transport, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(ViewGroup headerView, int firstVisibleGroupPos) {
        // The header shows as soon as the list asks for it, even when there are no groups and the
        // method returns early.
        ll_top_head.setVisibility(View.VISIBLE);
        try {
            if (adapter.getGroupCount() == 0) {
                return;
            }
            // Hot groups (isTop) show the hot title with their match count. The others show the
            // week, the date and the count, and the arrow follows the group's expanded state. A
            // bad position or cast falls into the catch and only logs.
            BN_Title info = (BN_Title) adapter.getGroup(firstVisibleGroupPos);
            if (info.isTop()) {
                ll_normal_head.setVisibility(View.GONE);
                ll_hot_head.setVisibility(View.VISIBLE);
                String topTitle = getResources().getString(R.string.hot_game_title, adapter.getChildrenCount(firstVisibleGroupPos));
                tv_title_2.setText(topTitle);
            } else {
                ll_normal_head.setVisibility(View.VISIBLE);
                ll_hot_head.setVisibility(View.GONE);
                tv_title.setText(info.getWeek() + " " + info.getDate() + " " + getResources().getString(R.string.total_games, adapter.getChildrenCount(firstVisibleGroupPos)));
            }

            if (elvFootball.isGroupExpanded(firstVisibleGroupPos)) {
                iv_arrow.setImageResource(R.drawable.img_arrow_above_5);
            } else {
                iv_arrow.setImageResource(R.drawable.img_arrow_above_6);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePinnedHeaderPosition(int left, int top, int right, int bottom) {
        // Places the fragment's own ll_top_head at the bounds the list computes, rather than the
        // header view returned by getPinnedHeader.
        ll_top_head.layout(left, top, right, bottom);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        try {
            // The state is read before the click is applied. Returning false lets the list run its
            // default expand or collapse afterwards.
            if (parent.isGroupExpanded(groupPosition)) {
                iv_arrow.setImageResource(R.drawable.img_arrow_above_5);
            } else {
                iv_arrow.setImageResource(R.drawable.img_arrow_above_6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Called once after a successful download and empty here; overriding classes can add score
     * detail.
     */
    protected void initDetailScore() {
    }
}
