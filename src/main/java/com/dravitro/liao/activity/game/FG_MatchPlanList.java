/*
 * Shows a paged list of plans for the issueno passed to newInstance, with pull-to-refresh and
 * load-more. onCreateView binds the layout and runs initView, which reads the argument and wires
 * the adapter and listeners, then runs initData, which fetches one page. Each successful page goes
 * to handleData, after which the lastId cursor moves forward. Refresh resets the cursor to 0 so
 * the list is replaced, while load-more keeps it so pages are appended. Taps open the plan detail
 * screen, and an event bus message can turn refreshing on or off.
 */
package com.dravitro.liao.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.adapter.AD_MatchPlanList;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_MatchDetailLogic;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_DetailPlanBody;
import com.dravitro.liao.customview.MyItemClickListener;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Event;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_MatchPlanList extends FG_Tab implements OnLoadMoreListener, OnRefreshListener, MyItemClickListener {


    public int TASKID_AD_DOWN = UUID.randomUUID().hashCode();
    @BindView(R.id.recyclerview)
    IRecyclerView recyclerview;
    protected AD_MatchPlanList adapter;
    protected LoadMoreFooterView loadMoreFooterView;
    /**
     * Paging cursor sent with each request and replaced from each response; 0 marks the first
     * page, which makes handleData replace the list instead of appending to it.
     */
    protected int lastId;
    protected int totalReward = 5;
    protected int currentReward;
    /**
     * Page size sent to the server; a returned page shorter than this is taken as the last one.
     */
    public static final int pageSize = 20;
    @BindView(R.id.ll_no_data_recommend)
    protected LinearLayout ll_no_data_recommend;
    @BindView(R.id.tv_no_comment_data)
    TextView tv_no_comment_data;
    protected String issueno;

    /**
     * Keeps issueno in the fragment arguments; initView reads it back, and if there is no bundle
     * it stays null.
     */
    public static FG_MatchPlanList newInstance(String issueno) {
        Bundle bundle = new Bundle();
        bundle.putString("issueno",issueno);
        FG_MatchPlanList fragment = new FG_MatchPlanList();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View childView = this.bindView(R.layout.fg_home_recycleview, container);
        View rootView = this.addChildView(childView, "");
        // initView must run first, because it sets issueno and creates the adapter and footer that
        // initData's callbacks use.
        initView();
        initData();
        return rootView;
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            issueno = bundle.getString("issueno");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        loadMoreFooterView = (LoadMoreFooterView) recyclerview.getLoadMoreFooterView();
        adapter = new AD_MatchPlanList(getActivity(), this ,this);
        recyclerview.setIAdapter(adapter);
        recyclerview.setOnLoadMoreListener(this);
        recyclerview.setOnRefreshListener(this);
    }


    protected void initData() {
        // The request is asynchronous and lastId is read when it is sent, so a refresh must reset
        // the cursor before calling.
        API_ServiceHome.planListByMatch(getActivity(), lastId, pageSize,issueno, new ProgressSubscriber<BN_DetailPlanBody>(getActivity()) {
            @Override
            protected void _onNext(BN_DetailPlanBody listPlanData) {
                List<BN_DetailPlan> plans = listPlanData.getPlans();
                handleData(plans);
                // The cursor is updated after handleData, so a first page or a refresh replaces
                // the list, and the next initData continues after this page.
                lastId = listPlanData.getLast();
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                // Stops the refresh and lets the next load-more try again.
                recyclerview.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            }
        }, false,mLifeCycleEvents);
    }

    protected void handleData(List<BN_DetailPlan> plans) {
        int orginSize=0;
        if (lastId == 0){
            adapter.getData().clear();
            // After the clear this is always 0, so the first page is announced from position 2;
            // for example, 20 plans notify positions 2 to 21.
            orginSize=adapter.getData().size();
            adapter.notifyDataSetChanged();
            adapter.getData().addAll(plans);
        }else{
            // When appending with 20 rows already held and 7 new plans, positions 22 to 28 are
            // notified.
            orginSize=adapter.getData().size();
            adapter.getData().addAll(plans);
        }
        // adapter positions are offset by the two header rows of the list
        recyclerview.getAdapter().notifyItemRangeInserted(orginSize + 2, plans.size());
        recyclerview.getAdapter().notifyItemRangeChanged(orginSize + 2, plans.size());
        recyclerview.setRefreshing(false);
        // A short page ends the list; for example, 7 of 20 shows THE_END. An empty result on an
        // empty list keeps the footer hidden, so only the no-data view shows.
        if (plans.size() < pageSize && adapter.getData().size() != 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        dataUI();
    }

    protected void dataUI() {
        // The list stays visible in both branches; only the no-data view is toggled.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            ll_no_data_recommend.setVisibility(View.VISIBLE);
            tv_no_comment_data.setText(getResources().getString(R.string.no_more_data));
            recyclerview.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            ll_no_data_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps a comma-terminated id list in preferences, for example "12,30,". If no comma is
     * stored, the value is overwritten with this id. Otherwise only the first stored id is
     * compared, and any other id is appended. The detail screen receives only the plan id.
     */
    protected void onViewItemClick(BN_DetailPlan bnRecommend) {
        Utils_Event.onEvent("recommend_item_click");
        String oldlsit = appSharedPreferences.getString(FinalData.REWARD_COUNT_IDS, "");
        if (oldlsit.contains(",")) {
            String[] idarrary = oldlsit.split(",");
            boolean same = false;
            if (idarrary.length > 0) {
                if (idarrary[0].equals(String.valueOf(bnRecommend.getPlan().getPlanid())))
                    same = true;
            }
            if (!same)
                appSharedPreferences.put(FinalData.REWARD_COUNT_IDS, oldlsit + bnRecommend.getPlan().getPlanid() + ",");
        } else {
            appSharedPreferences.put(FinalData.REWARD_COUNT_IDS, bnRecommend.getPlan().getPlanid() + ",");
        }
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_PlanDetail.class.getName(), "",
                FG_PlanDetail.createBundle(bnRecommend.getPlan().getPlanid())));
    }

    @Override
    public void onLoadMore() {

        // Loads only when the footer allows it and the adapter has rows. LOADING is set before the
        // request, and the success or error path sets the footer status again.
        if (loadMoreFooterView.canLoadMore() &&
                adapter.getItemCount() > 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            initData();
        }
    }

    @Override
    public void onRefresh() {
        // The cursor is reset first so that initData fetches from the start and handleData
        // replaces the rows; the footer stays hidden while the new first page loads.
        lastId = 0;
        initData();
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_MatchDetailLogic event) {
        // Other task ids are ignored; this one turns pull-to-refresh on or off as the event says.
        if (ET_MatchDetailLogic.TASKID_CHANGE_REFRESH == event.taskId) {
            recyclerview.setRefreshEnabled(event.canRefresh);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        currentReward = appSharedPreferences.getInt(FinalData.REWARD_COUNT_DAILY, 0);
        appSharedPreferences.getString(FinalData.REWARD_COUNT_IDS, "");
        // Subtracts the two header rows to get the data index; the whole item, not just its id, is
        // passed to the detail screen.
        final BN_DetailPlan item = adapter.getData().get(position-2);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_PlanDetail.class.getName(), "",
                FG_PlanDetail.createBundle(item)));
    }

}
