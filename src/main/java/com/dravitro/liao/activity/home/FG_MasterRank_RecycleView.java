/*
 * Shows a ranking list with pull-to-refresh and load-more, and the position argument picks the
 * request: -1 loads followed masters and shows a titled header bar, 0 loads the combined ranking
 * with an extra header row for a separate entry (bn.getZj()), and any other value loads the
 * strength ranking. onCreateView builds the views in initView before initData sends the first
 * request. Every success goes through handleRankBody, which fills or appends to the adapter,
 * advances page and sets the footer and empty-state views; failures go through loadError. Refresh,
 * load-more and the delayed spinner check all share the requesting flag, the page counter and the
 * footer status, and tapping a row or the header opens FG_MasterDetail for that entry's acode.
 */
package com.dravitro.liao.activity.home;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.adapter.MasterRankRecycleAdapter;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.di.BN_Ranking;
import com.dravitro.liao.bean.di.BN_RankingDi;
import com.dravitro.liao.bean.di.BN_Statistics;
import com.dravitro.liao.bean.plan.BN_AuthorDi;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.List;

/**
 * 大神排行列表
 */
public class FG_MasterRank_RecycleView extends FG_Tab implements OnLoadMoreListener, MyItemClickListener, OnRefreshListener {

    @BindView(R.id.recyclerview)
    public IRecyclerView recyclerview;
    @BindView(R.id.ll_rank_nodata)
    LinearLayout ll_rank_nodata;

    protected MasterRankRecycleAdapter adMasterRank;
    private LoadMoreFooterView loadMoreFooterView;

    /**
     * 1-based page counter. onRefresh resets it to 1 and every successful response increments it;
     * page 1 replaces the adapter list and later pages append to it.
     */
    protected int page = 1;
    /**
     * Number of rows in a full page; a response shorter than this marks the end of the list.
     */
    protected int pageSize = 20;
    /**
     * Set when initData fires and cleared by handleRankBody or loadError; the delayed spinner
     * check only re-requests while this is false.
     */
    protected boolean requesting = false;
    /**
     * Ranking selector read from the arguments: -1, 0 or any other value chooses the followed,
     * combined or strength request.
     */
    protected int position;

    /**
     * Builds the same "position" argument as newInstance, for callers that create the fragment
     * themselves.
     */
    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        return bundle;
    }

    public static FG_MasterRank_RecycleView newInstance(int position) {
        FG_MasterRank_RecycleView fragment = new FG_MasterRank_RecycleView();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, position keeps its default of 0, which is the combined ranking;
        // getInt also returns 0 when the key is missing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View child = bindView(R.layout.fg_loadmore_recycle, container);
        // The child view is wrapped with an empty title; only position -1 gets a visible title,
        // set in initView.
        child = addChildView(child, "");

        // initView must run before initData because the response handlers use the adapter, the
        // footer and, for position 0, the header views that it creates.
        initView();
        initData();

        return child;
    }

    /**
     * Sends one request for the ranking chosen by position and routes each callback to the shared
     * handlers. It does not check requesting itself, so callers that must avoid overlapping
     * requests test the flag first.
     */
    private void initData() {
        requesting = true;
        if (position == -1) {
            API_ServiceHome.diFollowed(getActivity(), new ProgressSubscriber<BN_Ranking>(getActivity()) {

                @Override
                protected void _onNext(BN_Ranking bn) {
                    handleRankBody(bn);
                }

                @Override
                protected void _onError(BN_Exception e) {
                    loadError();
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        } else if (position == 0) {
            API_ServiceHome.diCombo(getActivity(), new ProgressSubscriber<BN_Ranking>(getActivity()) {

                @Override
                protected void _onNext(BN_Ranking bn) {
                    handleRankBody(bn);
                }

                @Override
                protected void _onError(BN_Exception e) {
                    loadError();
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        } else {
            API_ServiceHome.diStrength(getActivity(), new ProgressSubscriber<BN_Ranking>(getActivity()) {

                @Override
                protected void _onNext(BN_Ranking bn) {
                    handleRankBody(bn);
                }

                @Override
                protected void _onError(BN_Exception e) {
                    loadError();
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * Clears requesting and hides the footer. The getActivity check skips view work once the
     * fragment is detached, and refreshComplete stops the refresh spinner on a later handler turn.
     */
    protected void loadError() {
        requesting = false;
        try {
            if (getActivity() != null) {
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                refreshComplete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected View headView;
    LinearLayout ll_master_self;
    TextView tv_sort;
    ImageView iv_sort;
    ImageView iv_god_icon;
    TextView tv_god_send_count;
    TextView tv_god_name;
    ImageView iv_official;
    ImageView iv_free;
    TextView tv_hit_status;
    TextView tv_combo;
    TextView tv_hintContent;

    /**
     * Inflates the own-rank header against the list's header container without attaching it,
     * caches its child views and adds it as a list header. It starts GONE and handleRankBody shows
     * it when a getZj entry arrives; only position 0 calls this, so these view fields stay null
     * for other positions.
     */
    private void initListHead() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_master_rank_head, recyclerview.getHeaderContainer(), false);
        ll_master_self = headView.findViewById(R.id.ll_master_self);
        tv_sort = headView.findViewById(R.id.tv_sort);
        iv_sort = headView.findViewById(R.id.iv_sort);
        iv_god_icon = headView.findViewById(R.id.iv_god_icon);
        tv_god_send_count = headView.findViewById(R.id.tv_god_send_count);
        tv_god_name = headView.findViewById(R.id.tv_god_name);
        iv_official = headView.findViewById(R.id.iv_official);
        iv_free = headView.findViewById(R.id.iv_free);
        tv_hit_status = headView.findViewById(R.id.tv_hit_status);
        tv_combo = headView.findViewById(R.id.tv_combo);
        tv_hintContent = headView.findViewById(R.id.tv_hint_content);

        // rankSelf is read when the click happens, so the tap opens the entry from the latest
        // response.
        ll_master_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                        FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(rankSelf.getDi().getAcode()));
                startActivity(intent);
            }
        });
        recyclerview.addHeaderView(headView);
        headView.setVisibility(View.GONE);
    }

    /**
     * Entry from getZj of the last response; it is null when the response had none.
     */
    protected BN_RankingDi rankSelf;

    /**
     * Clears requesting, fills the header for position 0, then updates the list, footer, page
     * counter and empty view in that order.
     */
    protected void handleRankBody(BN_Ranking bn) {
        requesting = false;
        rankSelf = bn.getZj();
        List<BN_RankingDi> rankingList = bn.getRanking();
        // The header is filled only for position 0, because initListHead built it only there.
        if (rankSelf != null && position == 0) {
            //只有综合榜有头部我的数据
            headView.setVisibility(View.VISIBLE);
            BN_AuthorDi di = rankSelf.getDi();
            BN_Statistics statistics = rankSelf.getStatistics();

            iv_free.setVisibility(View.VISIBLE);
            iv_official.setVisibility(View.VISIBLE);

            ImageLoaderFactory.getInstance().obtainImageLoader().loadCircleImage(getActivity(), di.getAvatar(),
                    iv_god_icon, R.drawable.img_head);
            ll_master_self.setVisibility(View.VISIBLE);

            //排名
            if (rankSelf.getRank() > 3) {
                tv_sort.setVisibility(View.VISIBLE);
                tv_sort.setText(String.valueOf(rankSelf.getRank()));
                iv_sort.setImageResource(R.drawable.topic04);
            } else {
                tv_sort.setVisibility(View.GONE);
                if (rankSelf.getRank() == 1) {
                    iv_sort.setImageResource(R.drawable.topic1);
                } else if (rankSelf.getRank() == 2) {
                    iv_sort.setImageResource(R.drawable.topic02);
                } else {
                    iv_sort.setImageResource(R.drawable.topic03);
                }
            }
            tv_god_name.setText(di.getNickname());

            //命中率：latest10pWonState，高亮显示
            String hitStatus = getResources().getString(R.string.hit_rate, statistics.getLatest10pWonState());
            SpannableStringBuilder style = new SpannableStringBuilder(hitStatus);
            // The span covers the last N characters of the formatted text, where N is the length
            // of the state string, so the highlight lands on the state only when the hit_rate
            // format ends with it. For example, a 4-character state in a 12-character string
            // colors indices 8 to 12.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), hitStatus.length() - statistics.getLatest10pWonState().length(), hitStatus.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_hit_status.setText(style);

            // The send count is hidden and reset to 0, but it still gets a color_06 background
            // from Utils_Shape.
            tv_god_send_count.setVisibility(View.GONE);
            tv_god_send_count.setText(String.valueOf(0));
            GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 8);
            tv_god_send_count.setBackgroundDrawable(drawable);

            //头部是综合信息
            tv_combo.setText(String.valueOf(statistics.getAllMaxWonComboCount()));
            tv_hintContent.setText(statistics.getLatest10pWonState());
        } else {
            // This runs only on the first page, so appending later pages leaves the header
            // untouched; the null check covers positions other than 0, where the header was never
            // built.
            if (ll_master_self != null && page == 1) {
                //只有综合榜有头部我的数据
                ll_master_self.setVisibility(View.GONE);
            }
        }

        // Page 1 replaces the list, and later pages add to the adapter's own list in place, so
        // that list must accept addAll.
        if (page == 1) {
            adMasterRank.setList(rankingList);
        } else {
            //追加数据
            adMasterRank.getData().addAll(rankingList);
            adMasterRank.notifyDataSetChanged();
        }
        recyclerview.setRefreshing(false);
        // Uses the size of this response, not the total. With pageSize 20, a page of 12 rows sets
        // THE_END, while a full page of 20 hides the footer so load-more can fire again; an empty
        // first page also leaves it GONE because the adapter is empty.
        if (bn.getRanking().size() < pageSize && adMasterRank.getData().size() != 0) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        // Incremented on every success, whether or not the page was full.
        page++;

        // The empty-state view follows the adapter's total row count, not just this response.
        if (adMasterRank.getData() != null && adMasterRank.getData().size() != 0) {
            ll_rank_nodata.setVisibility(View.GONE);
        } else {
            ll_rank_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        if (position == -1) {
            //是我关注的大神，加上标题
            mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
            mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_5_2));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        // The footer is fetched here, before any response arrives, because both result handlers
        // set its status.
        loadMoreFooterView = (LoadMoreFooterView) recyclerview.getLoadMoreFooterView();
        recyclerview.setOnLoadMoreListener(this);
        recyclerview.setOnRefreshListener(this);

        adMasterRank = new MasterRankRecycleAdapter(getActivity(), this);
        recyclerview.setIAdapter(adMasterRank);
        if (position == 0) {
            initListHead();
        }
    }


    /**
     * Posts the stop to the fragment's handler rather than calling it directly, and skips it if
     * the list view has already been cleared.
     */
    private void refreshComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != recyclerview) {
                    recyclerview.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to the first page makes the next response replace the list and re-evaluate
        // the header; this path does not consult requesting.
        page = 1;
        initData();
    }

    /**
     * Acts as a watchdog for load-more: message 1 arrives 5 seconds after a load-more starts. If
     * the footer is still LOADING, it hides the footer and requests again when no request is in
     * flight; once a response has changed the footer status, the message does nothing.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                try {
                    if (getActivity() != null
                            && loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING) {
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                        if (!requesting) {
                            initData();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Waits 400 ms, then loads only if the footer allows it and the adapter has items, so an empty
     * list never pages. It arms the 5-second watchdog before setting LOADING and sending the
     * request.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadMoreFooterView.canLoadMore() && adMasterRank.getItemCount() > 0) {
                        //延迟5秒关闭转圈圈的控件
                        mHandler.sendEmptyMessageDelayed(1, 5000);
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
                        initData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 400);
    }

    /**
     * The parameter shadows the field, so only the local index changes here. It subtracts 2 from
     * the clicked position and clamps negative results to 0: position 5 reads data index 3, and
     * positions 0 to 2 all read index 0. An index past the end throws inside the try and is only
     * logged.
     */
    @Override
    public void onItemClick(View view, int position) {
        position = position - 2;
        if (position < 0) {
            position = 0;
        }

        try {
            BN_RankingDi di = adMasterRank.getData().get(position);
            Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                    FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(di.getDi().getAcode()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
