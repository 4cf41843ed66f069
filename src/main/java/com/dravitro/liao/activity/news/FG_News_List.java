/*
 * Shows a paged news list for one channel in an IRecyclerView and mixes native express ads into
 * the same row list. Each page from API_ServiceHome.newsByChannel goes to handleResultData, either
 * directly or first through loadDrawVideoAd. loadDrawVideoAd uses calRequestAd to plan how many
 * ads are needed and to queue their requests on mHandler. Each queued request runs
 * refreshVideoAds, then fetchDrawAds, then requestNativeAd, and refreshAdData places every loaded
 * ad adInterval rows after the last ad already in mNewsItemList. The shared cursor `page` is 0 for
 * a fresh list, and after each non-empty page it holds the id of that page's last item.
 */
package com.dravitro.liao.activity.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.news.adapter.AD_News_List;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.ad.BN_RequestAd;
import com.dravitro.liao.bean.eventtypes.ET_NewsSpecialLogic;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.bean.news.BN_NewsArray;
import com.dravitro.liao.customview.MyItemClickListener;
import com.dravitro.liao.utils.AppDataManager;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * News list for one channel, with feed ads mixed into the rows. Ad rows are BN_News items that
 * carry a native express ad, and they sit in mNewsItemList beside the news items.
 */
public class FG_News_List extends FG_Tab implements OnLoadMoreListener, OnRefreshListener, MyItemClickListener {

    /**
     * Channel id read from the arguments in initView; it is sent with every list request and
     * compared with the cateId of incoming events.
     */
    protected String cateId;
    @BindView(R.id.recyclerview)
    IRecyclerView mRecyclerView;
    @BindView(R.id.iv_no_data_recommend)
    protected ImageView mIvNoDataRecommend;
    @BindView(R.id.ll_no_data_recommend)
    protected LinearLayout mLlNoDataRecommend;
    @BindView(R.id.tv_no_comment_data)
    protected TextView mTvNoCommentData;
    /**
     * Channel index from the arguments; when it is 0, every page goes through ad planning.
     */
    protected int pos;
    /**
     * Set once refreshVideoAds runs; after that, needRequestAd only raises needRequestAd instead
     * of requesting.
     */
    protected boolean hasRequestAd = false;
    /**
     * When true, pages of channels other than the first also go through loadDrawVideoAd.
     */
    protected boolean needRequestAd = false;
    /**
     * Planned ad requests built by calRequestAd; each one becomes a delayed refreshVideoAds call.
     */
    List<BN_RequestAd> requestAds;
    //通过interval来决定广告放的位置
    int adInterval = 0;
    /**
     * List index of the first ad when the list holds no ad yet; parseConfig sets it to 1.
     */
    int firstAdPos = 0;
    /**
     * Loaded ads waiting to be placed; refreshAdData takes them from the front.
     */
    protected List<TTNativeExpressAd> requestNativeAds = new ArrayList<>();
    protected int totalRequest = 0;
    /**
     * Last page from newsByChannel, kept so needRequestAd can plan ads after the list is already
     * shown.
     */
    protected BN_NewsArray resultData;

    /**
     * The argument keys must match the ones initView reads back.
     */
    public static FG_News_List newInstance(String cateId, int pos) {
        FG_News_List fragment = new FG_News_List();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;

    }

    protected AD_News_List mAdapter;
    protected LoadMoreFooterView loadMoreFooterView;
    protected View initViewLayout(ViewGroup container) {
        View view = bindView(R.layout.fg_news_list, container);
        return addChildView(view, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to the event bus, which onEventMainThread depends on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = initViewLayout(container);
        mTvNoCommentData.setText(getResources().getString(R.string.no_more_data));
        Utils_Event.onEvent("news_list");
        // parseConfig must run before initView, because initView starts the first request and
        // loadDrawVideoAd skips all ads while adInterval is still 0.
        parseConfig();
        initView();
        return layout;
    }

    private void parseConfig() {
        adInterval = 7;
        firstAdPos = 1;
    }


    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            cateId = args.getString("cateId");
            pos = args.getInt("pos");
        }
        // Taken before the first request, because both result callbacks set the footer status.
        loadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        setListEndView();
        mAdapter = new AD_News_List((AC_Base) getActivity(), this);
        // The adapter is given mNewsItemList itself, so later changes to the list show once notify
        // is called.
        mAdapter.setData(mNewsItemList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setIAdapter(mAdapter);
        mRecyclerView.setOnLoadMoreListener(this);
        mRecyclerView.setOnRefreshListener(this);
        mAdapter.setMyItemClickListener(this);
        showNoNetworkUI();
        initData(false);
    }

    @Override
    public void onLoadMore() {

        // Skips the load when the footer disallows it, or when nothing is listed yet, since the
        // first page comes from initView or onRefresh.
        if (!loadMoreFooterView.canLoadMore() || mAdapter.getItemCount() <= 0) {
            return;
        }
        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
        initData(true);
    }

    /**
     * page is the server cursor: 0 asks for the newest items, and later it holds the last item id.
     * Each request asks for 15 items.
     */
    protected int page = 0, pageSize = 15;

    /**
     * loadMore also decides ad handling: for example, the first load of a channel with pos 2
     * passes false and shows its rows without ads, while every onRefresh and onLoadMore passes
     * true.
     */
    protected void initData(final boolean loadMore) {
        API_ServiceHome.newsByChannel(getContext(), cateId, page, pageSize,
                new ProgressSubscriber<BN_NewsArray>(getActivity()) {

                    @Override
                    protected void _onNext(BN_NewsArray data) {
                        resultData = data;
                        Utils_Dialog.dismessProgressDialog();
                        hideNoNetworkUI();
                        List<BN_News> listNewsVo = data.getValue();
                        //第一个频道、上拉加载或需要请求广告时先计算广告，否则直接设置数据
                        if (pos == 0 || loadMore || needRequestAd) {
                            loadDrawVideoAd(data);
                        } else {
                            handleResultData(listNewsVo);
                        }

                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                        mRecyclerView.setRefreshing(false);
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, mLifeCycleEvents);
    }

    /**
     * Appends one page to mNewsItemList and updates the footer and the empty view. Adapter
     * positions are list indexes plus 2, for the two leading rows.
     */
    protected void handleResultData(List<BN_News> listNewsVo) {
        mRecyclerView.setRefreshing(false);
        if (listNewsVo != null) {
            int start;
            if (page == 0) {
                // On page 0 the old rows, including ad rows, are dropped and the adapter is told
                // before the new page is added, so start is 0.
                mNewsItemList.clear();
                start = mNewsItemList.size();
                mAdapter.notifyDataSetChanged();
                mNewsItemList.addAll(listNewsVo);
            } else {
                start = mNewsItemList.size();
                mNewsItemList.addAll(listNewsVo);
            }
            //+2 是因为有title和头部的banner
            mRecyclerView.getAdapter().notifyItemRangeInserted(start + 2, listNewsVo.size());
            mRecyclerView.getAdapter().notifyItemRangeChanged(start + 2, listNewsVo.size());
            if (listNewsVo.size() > 0) {
                // The next request continues after this page; for example, a last item with id
                // 5123 makes the next call send 5123.
                page = listNewsVo.get(listNewsVo.size() - 1).getId();
            }
        }
        // A null or empty page marks the end of the list.
        if (listNewsVo == null || listNewsVo.isEmpty()) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
        // The empty view replaces the list only when the adapter holds no row at all.
        if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            mLlNoDataRecommend.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLlNoDataRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setNoWorkListener() {
        // Retry from the no-network view; the dialog is dismissed when the request ends, or at once
        // when there is no network.
        Utils_Dialog.showProgressDialog(getActivity());
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 and drops planned ads, then loads with loadMore true so the fresh
        // page goes through ad planning.
        if (Utils_Network.isNetworkAvaiable(getActivity())) {
            page = 0;
            if (requestAds != null) {
                requestAds.clear();
            }
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
            initData(true);
        } else {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.network_unnormal_2));
            // Also closes the dialog that setNoWorkListener opened.
            Utils_Dialog.dismessProgressDialog();
            mRecyclerView.setRefreshing(false);
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Subtracts the two leading rows to get the index in mNewsItemList. The detail is fetched
        // again before FG_NewsDetail is opened.
        BN_News bean = mAdapter.getData().get(position - 2);
        API_ServiceHome.newsDetail(getActivity(), bean.getId(), new ProgressSubscriber<BN_News>(getActivity()) {
            @Override
            protected void _onNext(BN_News bean) {
                Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                        FG_NewsDetail.class.getName(), bean.getTitle(), FG_NewsDetail.createBundle(bean));
                startActivity(intent);
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);

    }

    /**
     * Plans ads for a page and then adds the page. Ads arrive later through delayed requests, so
     * by the time refreshAdData places them, this page is already in the list.
     */
    protected void loadDrawVideoAd(BN_NewsArray data) {
        // Called before the checks below, which read ISVIP.
        getUserInfo();
        //给未登陆的用户和非vip用户展示广告
        if (!AppDataManager.getInstance().isAdOpen() || adInterval <= 0 || data.getValue() == null || data.getValue().size() <= 0 || ISVIP) {
            //没有信息流广告，直接显示数据
            handleResultData(data.getValue());
            return;
        }
        // Ads are computed before handleResultData adds this page, so mNewsItemList still holds
        // the previous rows here, or none on the very first load.
        boolean isFetchFirst = mNewsItemList.size() == 0;
        // On the first load or a refresh, the plan starts with a leading ad. On later pages, the
        // spacing continues from the last ad already placed.
        if (isFetchFirst || page == 0) {
            //第一次加载数据，需要显示第一个广告
            if (data == null || data.getValue() == null || data.getValue().size() <= 0) {
                return;
            }
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            } else {
                requestAds.clear();
            }
            calRequestAd(data, true);
        } else {
            calRequestAd(data, false);
        }
        handleResultData(data.getValue());
    }

    /**
     * Returns the index of the last row that holds an ad, scanning from the end. It returns -1
     * when isFetchFirst is set or no ad row exists.
     */
    protected int fetchLastAdPos(boolean isFetchFirst) {
        int lastAdPos = -1;
        if (isFetchFirst) {//如果是第一次加载
            return lastAdPos;//第一次加载没有上一个广告，返回-1
        }
        if (mNewsItemList.size() != 0) {
            for (int i = mNewsItemList.size() - 1; i >= 0; i--) {
                if (mNewsItemList.get(i).getNativeExpressAd() != null) {
                    lastAdPos = i;
                    break;
                }
            }
        }
        return lastAdPos;
    }

    /**
     * Builds requestAds from the row count and adInterval and schedules each request. For example,
     * on a first load with an empty list, itemSize is 0 - 2 = -2 and adIndex is -2 / 7 = 0, so
     * only the leading request is queued.
     */
    protected void calRequestAd(BN_NewsArray data, boolean isFetchFirst) {
        int lastAdPos = fetchLastAdPos(isFetchFirst);
        //计算需要几个广告
        List<BN_News> listNews = data.getValue();
        int itemSize = 0;
        if (lastAdPos != -1) {
            // For example, with the last ad at index 9, 16 rows and a page of 15, itemSize is 16 -
            // 1 - 9 + 15 = 21, and adIndex is 21 / 7 = 3.
            itemSize = mNewsItemList.size() - 1 - lastAdPos;//找到上一个广告距此次结束的位置的间隔
            itemSize = itemSize + listNews.size();
        } else {
            // With no earlier ad, only the rows already listed count. On a refresh, these are the
            // old rows: 30 old rows give (30 - 2) / 7 = 4 extra requests beside the leading one.
            itemSize = mNewsItemList.size();
        }
        //第一次加载时减去前两个位置再按间隔计算
        int adIndex;
        if (isFetchFirst) {
            itemSize = itemSize - 2;
            adIndex = itemSize / adInterval;
        } else {
            adIndex = itemSize / adInterval;
        }
        if (isFetchFirst) {
            if (requestAds == null) {
                requestAds = new ArrayList<>();
            }
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setDraw(false);
            requestAd.setCount(1);
            requestAd.setFrist(true);
            requestAds.add(requestAd);
        } else {
            totalRequest = 0;
            // Later pages start a new plan, so requests that were planned before but not yet used
            // are dropped from the list.
            this.requestAds = new ArrayList<>();
        }
        for (int i = 0; i < adIndex; i++) {
            BN_RequestAd requestAd = new BN_RequestAd();
            requestAd.setCount(1);
            requestAds.add(requestAd);
        }
        DebugLog.e("requestadcount = " + requestAds.size());
        for (int i = 0; i < requestAds.size(); i++) {
            final BN_RequestAd requestAd = requestAds.get(i);
            // Requests are spread out by 50 ms each, at 100, 150, 200 ms and so on, and run on
            // mHandler's thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshVideoAds(requestAd);
                }
            }, 100 + i * 50);
        }
    }

    /**
     * synchronized on the fragment, like refreshAdData and refreshVideoAds, so these steps don't
     * interleave across threads. The ad width is the screen width less ten times
     * Utils_Screen.getDensityDpi.
     */
    protected synchronized void requestNativeAd(final BN_RequestAd requestAd) {
        int width = (int) (Utils_Screen.getScreenWidth(getActivity()) - Utils_Screen.getDensityDpi(getActivity()) * 10);
        Utils_Ad.getInstance().nativeAd(getActivity(), requestAd.getUntiId(), width, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load is only logged, so its planned slot stays empty.
                DebugLog.e("onError--native" + message + "," + code + "," + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                DebugLog.e("success--onNativeExpressAdLoad");
                if (list.size() == 0) {
                    return;
                }
                TTNativeExpressAd firstAd = list.get(0);
                // All returned ads are queued, but only the first one is rendered here.
                requestNativeAds.addAll(list);
                refreshAdData(requestAd);
                firstAd.render();
            }
        });
    }

    private List<BN_News> mNewsItemList = new ArrayList<>();

    /**
     * Inserts up to count queued ads. Each one goes at firstAdPos when no ad exists yet, or else
     * adInterval rows after the last ad. For example, with the last ad at 1 and 17 rows, 1 + 7 = 8
     * is within range, so the ad goes to index 9.
     */
    protected synchronized void refreshAdData(BN_RequestAd requestAd) {
        try {
            requestAd.isDraw();
            int count = requestAd.getCount();
            for (int i = 0; i < count; i++) {
                int insert = 0;
                // page is usually non-zero here, because handleResultData has already moved the
                // cursor, so the list is scanned for the last ad.
                int lastAdPos = fetchLastAdPos(page == 0);
                if (lastAdPos == -1) {//第一次添加
                    insert = firstAdPos;//第一个位置为firstAdPos
                } else {
                    //否则在上一个广告后间隔adInterval的位置插入，超出列表则不插入
                    if (lastAdPos + adInterval > mNewsItemList.size() - 1) {
                        return;
                    }
                    insert = lastAdPos + adInterval + 1;
                }
                //取出已加载的广告插入列表
                BN_News adItem = new BN_News();
                // When no ad is queued, the slot is skipped and nothing is inserted.
                if (requestNativeAds.size() > 0) {
                    adItem.setNativeExpressAd(requestNativeAds.get(0));
                    requestNativeAds.remove(0);
                    mNewsItemList.add(insert, adItem);
                    mAdapter.notifyItemRangeInserted(insert, 1);
                    mAdapter.notifyItemRangeChanged(insert, mNewsItemList.size() - 1 - insert);//刷新数据索引全变
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The unit id is set on every request by refreshVideoAds; subclasses can return their own.
     */
    protected String nativeId() {
        return "NATIVE_AD_CODE_ID";
    }


    /**
     * Created without a looper, so it is bound to the looper of the thread that creates the
     * fragment. It is used only for postDelayed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad requests still waiting in mHandler would run without an activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected synchronized void refreshVideoAds(final BN_RequestAd requestAd) {
        DebugLog.e("adLogReq", "adLogReq");
        hasRequestAd = true;
        try {
            requestAd.setUntiId(nativeId());
            fetchDrawAds(requestAd);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caps the request count at 3; calRequestAd always plans a count of 1.
     */
    protected void fetchDrawAds(BN_RequestAd requestAd) {
        int count = requestAd.getCount();
        requestAd.setCount(count > 3 ? 3 : count);
        requestNativeAd(requestAd);
    }


    /**
     * Empty hook that initView calls before the adapter is built; subclasses can add an
     * end-of-list view here.
     */
    protected void setListEndView() {

    }

    /**
     * Requests ads for rows that are already shown. When ads are off, already requested, the user
     * is VIP or ADSHOW is false, it only flags later pages for planning. Otherwise, when
     * resultData holds at least two items, it plans from resultData as a first load.
     */
    protected void needRequestAd() {
        getUserInfo();
        //给未登陆的用户和非vip用户展示广告
        if (!AppDataManager.getInstance().isAdOpen() || adInterval <= 0 || hasRequestAd || ISVIP || !ADSHOW) {
            //暂不请求，标记为下次加载数据时请求广告
            needRequestAd = true;
            return;
        }
        DebugLog.e("loadFirstAd", "loadFirstAd");
        if (resultData == null || resultData.getValue() == null || resultData.getValue().size() <= 1) {
            return;
        }
        if (requestAds == null) {
            requestAds = new ArrayList<>();
        } else {
            requestAds.clear();
        }
        calRequestAd(resultData, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_NewsSpecialLogic event) {
        // Only ad-request events for this fragment's channel start ad loading.
        if (event.taskId == ET_NewsSpecialLogic.TASKID_NEWS_REQUEST_AD) {
            if (cateId.equals(event.cateId)) {
                needRequestAd();
            }
        }
    }

}
