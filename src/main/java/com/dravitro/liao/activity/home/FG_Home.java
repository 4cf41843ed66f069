/*
 * Builds the home tab: on view creation it inflates the layout, wires the banner carousel, ranking
 * grid, hot-match list and hot-news list to their adapters and click handlers, then fires the data
 * requests. Each response fills one adapter and shows or hides that section's header and list, and
 * item clicks open detail screens through AC_ContainFGBase intents. A pull on mRefreshLayout
 * reruns initData through onRefresh, and the banner callbacks post refreshComplete to stop the
 * indicator. Banner autoplay follows onResume and onPause, and header clicks either post a
 * tab-change event on EventBus or open another screen.
 */
package com.dravitro.liao.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Time;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.activity.home.adapter.AD_Hot_Game_Recycle;
import com.dravitro.liao.activity.home.adapter.AD_News_Mult_List;
import com.dravitro.liao.activity.home.adapter.HotDiAdapter;
import com.dravitro.liao.activity.home.adapter.HotGameAdapter;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.activity.news.FG_NewsDetail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.ET_AC_Main_SpecialLogic;
import com.dravitro.liao.bean.di.BN_Ranking;
import com.dravitro.liao.bean.di.BN_RankingDi;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_MatchArray;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.bean.news.BN_NewsArray;
import com.dravitro.liao.bean.op.BN_BannerArrayVo;
import com.dravitro.liao.bean.op.BN_OpVo;
import com.dravitro.liao.customview.MyItemClickListener;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the XScrollView listener so scrollView can call onRefresh and onLoadMore, but its own
 * pull gestures are switched off in initView and refresh arrives through mRefreshLayout instead.
 */
public class FG_Home extends FG_Tab implements XScrollView.IXScrollViewListener {

    @BindView(R.id.ll_hot_game)
    LinearLayout ll_hot_game;
    @BindView(R.id.ll_hot_rank)
    LinearLayout ll_hot_rank;
    @BindView(R.id.ll_hot_news)
    LinearLayout ll_hot_news;
    @BindView(R.id.gv_hot_di)
    MyGridView gv_hot_di;
    @BindView(R.id.rv_hot_game)
    RecyclerView rv_hot_game;
    @BindView(R.id.ll_vip_enter)
    LinearLayout ll_vip_enter;
    @BindView(R.id.fl_message)
    FrameLayout mFlMessage;
    @BindView(R.id.view_red_point)
    View mViewRedPoint;
    @BindView(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @BindView(R.id.x_scrollveiw)
    XScrollView scrollView;
    @BindView(R.id.gv_hot_game)
    MyGridView gv_hot_game;
    @BindView(R.id.lv_hot_news)
    MyListView lv_hot_news;


    /**
     * Each adapter is created in initView and filled later by the matching response callback in
     * initData, so initView has to run first.
     */
    protected HotGameAdapter mGameAdapter;

    @BindView(R.id.banner)
    protected MZBannerView banner;

    protected HotDiAdapter mHotDiAdapter;

    protected AD_News_Mult_List mADNewsMultList;

    protected AD_Hot_Game_Recycle mADHotGameRecycle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindView inflates fg_home_v1 and addChildView attaches it. initView runs before initData
        // because the response callbacks write into adapters that initView creates.
        super.onCreateView(inflater,container,savedInstanceState);
        View root = addChildView(bindView(R.layout.fg_home_v1,container),"");
        initView();
        initData();
        return root;
    }

    private void initView(){
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_11),getResources().getColor(R.color.color_11),
                0,8);
        ll_vip_enter.setBackgroundDrawable(drawable);

        //热门赛事
        mADHotGameRecycle = new AD_Hot_Game_Recycle(getActivity(),this);
        // The click reads the adapter's current data, so it always matches the list last passed to
        // setData in the listHot callback.
        mADHotGameRecycle.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data list.
                BN_ComplexMatch item = mADHotGameRecycle.getData().get(position);
                // The detail screen is opened by the match's issue number in a container activity
                // with an empty title.
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MatchDetail.class.getName(),
                        "",FG_MatchDetail.createBundle(item.getMatch().getIssueno()));
                startActivity(intent);
            }
        });
        // Horizontal orientation with no reversal, so hot matches scroll sideways in response
        // order.
        rv_hot_game.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        rv_hot_game.setAdapter(mADHotGameRecycle);

        //排行榜
        mHotDiAdapter = new HotDiAdapter(getActivity());
        gv_hot_di.setAdapter(mHotDiAdapter);
        gv_hot_di.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils_Event.onEvent("home_rank");
                // Position indexes the list given to setDatas, which holds at most five entries
                // after the truncation in diCombo.
                BN_RankingDi item = mHotDiAdapter.getTs().get(position);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MasterDetail.class.getName(),
                        "",FG_MasterDetail.createBundle(item.getDi().getAcode()));
                startActivity(intent);
            }
        });

        //热门赛事
        mGameAdapter = new HotGameAdapter(getActivity());
        gv_hot_game.setAdapter(mGameAdapter);
        gv_hot_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils_Event.onEvent("home_hot_game");
                BN_ComplexMatch item = mGameAdapter.getTs().get(position);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MatchDetail.class.getName(),
                        "",FG_MatchDetail.createBundle(item.getMatch().getIssueno()));
                startActivity(intent);
            }
        });

        //热门资讯
        mADNewsMultList = new AD_News_Mult_List(getActivity());
        lv_hot_news.setAdapter(mADNewsMultList);
        lv_hot_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BN_News item = mADNewsMultList.getTs().get(position);
                int news_id = item.getId();
                // The clicked item is fetched again by id, and the detail screen gets the fetched
                // bean rather than the list item, with its title as the screen title. On failure
                // only a toast is shown and nothing is opened, and the click event is logged only
                // on success.
                API_ServiceHome.newsDetail(getActivity(), news_id, new ProgressSubscriber<BN_News>(getActivity()) {
                    @Override
                    protected void _onNext(BN_News bean) {
                        Utils_Event.onEvent("home_news");
                        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_NewsDetail.class.getName(),
                                bean.getTitle(), FG_NewsDetail.createBundle(bean));
                        startActivity(intent);
                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
            }
        });

        // scrollView's own refresh and load-more are disabled and it is handed mRefreshLayout,
        // which owns the pull gesture through setPullDataEnable(true).
        scrollView.setPullRefreshEnable(false);
        scrollView.setPullLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        // Seeds the last-refresh label with the current time; loadFinish replaces it after each
        // banner response.
        scrollView.setRefreshTime(createRefreshTime());
        scrollView.setAutoLoadEnable(false);
        scrollView.setPullRefreshLayout(mRefreshLayout);

        mRefreshLayout.setPullDataEnable(true);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_Home.this.onRefresh();
            }
        });

        // After 500 ms the page is scrolled back to the top. The null check covers the field being
        // gone before the delay ends.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != scrollView) {
                    scrollView.scrollTo(0, 0);
                }
            }
        }, 500);

    }

    private void initInterAd(){
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(getActivity());
        ttAdManager.requestPermissionIfNecessary(getActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_INTERACTION_AD_CODE_ID")
                .setAdCount(1)
                .build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugLog.e("ad",code+"-->"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                expressAd = ads.get(0);
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdDismiss() {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        expressAd.showInteractionExpressAd(getActivity());
                    }
                });
                expressAd.render();
            }
        });
    }
    TTNativeExpressAd expressAd;


    /**
     * Four independent requests with no ordering between them. This runs on view creation and on
     * every pull-to-refresh. Each empty or null result hides its section header and list, and a
     * failed request shows a toast, leaving that section as it was.
     */
    private void initData(){
        API_ServiceHome.bannerByHome(getActivity(), new ProgressSubscriber<BN_BannerArrayVo>(getActivity()) {
            @Override
            protected void _onNext(BN_BannerArrayVo bannerArrayVo) {
                List<BN_OpVo> vos = bannerArrayVo.getValue();
                // Only the banner callbacks stop the refresh indicator. The other three
                // responses never touch it.
                refreshBannerData(vos);
                refreshComplete();
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                refreshComplete();
            }
        },false,mLifeCycleEvents);

        API_ServiceHome.diCombo(getActivity(), new ProgressSubscriber<BN_Ranking>(getActivity()) {
            @Override
            protected void _onNext(BN_Ranking bn_ranking) {
                // The ranking arrives as a list inside the response, and null is treated the same
                // as empty.
                List<BN_RankingDi> diList = bn_ranking.getRanking();
                if(diList == null || diList.size() == 0){
                    ll_hot_rank.setVisibility(View.GONE);
                    gv_hot_di.setVisibility(View.GONE);
                }else{
                    // Only the first five entries are kept. For example, eight entries become
                    // indexes 0 to 4, and subList returns a view over the response list rather
                    // than a new list.
                    if(diList.size()>5){
                        diList = diList.subList(0,5);
                    }
                    mHotDiAdapter.setDatas(diList);
                    ll_hot_rank.setVisibility(View.VISIBLE);
                    gv_hot_di.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        },false,mLifeCycleEvents);

        API_ServiceHome.listHot(getActivity(), new ProgressSubscriber<BN_MatchArray>(getActivity()) {
            @Override
            protected void _onNext(BN_MatchArray matchArray) {
                List<BN_ComplexMatch> list = matchArray.getMatches();
                if(list == null || list.size() == 0){
                    ll_hot_game.setVisibility(View.GONE);
                    rv_hot_game.setVisibility(View.GONE);
                }else{
                    ll_hot_game.setVisibility(View.VISIBLE);
                    rv_hot_game.setVisibility(View.VISIBLE);
                    // At most four matches are shown, so a list of seven becomes indexes 0 to 3.
                    // notifyDataSetChanged is called here because setData is followed by an
                    // explicit redraw for this RecyclerView adapter.
                    if(list.size() > 4){
                        list = list.subList(0,4);
                    }
                    mADHotGameRecycle.setData(list);
                    mADHotGameRecycle.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        },false,mLifeCycleEvents);

        API_ServiceHome.newsHot(getActivity(), 0, 10, new ProgressSubscriber<BN_NewsArray>(getActivity()) {
            @Override
            protected void _onNext(BN_NewsArray newsArray) {
                List<BN_News> list = newsArray.getValue();
                if(list == null || list.size() == 0){
                    ll_hot_news.setVisibility(View.GONE);
                    lv_hot_news.setVisibility(View.GONE);
                }else{
                    ll_hot_news.setVisibility(View.VISIBLE);
                    lv_hot_news.setVisibility(View.VISIBLE);
                    // The news list is passed on as returned, with no truncation.
                    mADNewsMultList.setDatas(list);
                }
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        },false,mLifeCycleEvents);
    }

    /**
     * The current time in milliseconds is turned into a string and formatted by Utils_Time for the
     * refresh label.
     */
    private String createRefreshTime() {
        String current = System.currentTimeMillis() + "";
        return Utils_Time.getDateWithSpecialFormat(current);
    }

    /**
     * Empty, because load-more is disabled on scrollView in initView.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Called both by scrollView and by the mRefreshLayout listener, and each call sends all four
     * requests again.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Posts to handler so the label update and setRefreshing(false) run on the handler's thread
     * after the current callback. Any exception from posting is printed and swallowed.
     */
    private void refreshComplete() {
        try {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    scrollView
                            .loadFinish(createRefreshTime());
                    mRefreshLayout.setRefreshing(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list hides the carousel. A null banner view means nothing is shown.
     */
    protected void refreshBannerData(List<BN_OpVo> list){
        if(banner != null){
            if(list != null && list.size()>0){
                banner.setVisibility(View.VISIBLE);
                // setPages replaces the carousel pages with the new list, and the creator builds
                // one BannerViewHolder per page.
                banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                });
            }else{
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops while the fragment is paused and restarts in onResume. The null checks
        // cover the view not being bound.
        if (banner != null){
            banner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null){
            banner.start();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. mImageView is set in createView, so
     * createView must run before onBind for the same holder.
     */
    public static class BannerViewHolder implements MZViewHolder<BN_OpVo> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.banner_image,null);
            mImageView = rootView.findViewById(R.id.iv_banner);
            return rootView;
        }

        @Override
        public void onBind(final Context context, int i, BN_OpVo data) {
            // The cover image is loaded into the holder's view with rounded corners on every side.
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(context,data.getCover(),mImageView,
                    0,8, RoundedCornersTransformation.CornerType.ALL);
            mImageView.setOnClickListener(v -> {
                Utils_Event.onEvent("home_banner");
                String boot = data.getBoot();
                // Utils_Logic maps the banner's boot value and title to an intent. A null result
                // means the tap opens nothing.
                Intent intent = Utils_Logic.forwardHomeTemplate(context,boot,data.getTitle());
                if (intent != null){
                    context.startActivity(intent);
                }
            });
        }

    }

    /**
     * One handler serves the four section headers and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_vip_enter,R.id.ll_hot_game,R.id.ll_hot_news,R.id.ll_hot_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_vip_enter: //vip精彩推荐
                Utils_Event.onEvent("home_vip_recommend");
                // getUserInfo is called before ISLOGIN is read. A user who is not logged in is
                // sent to the login flow with the VIP screen's class name instead of opening it
                // directly.
                getUserInfo();
                if(ISLOGIN){
                    Intent intent = AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(),"");
                    startActivity(intent);
                }else{
                    Utils_Logic.toLogin(getActivity(),BuyVipFragment.class.getName(),"");
                }
                break;
            case R.id.ll_hot_game: //查看更多热门赛事
                Utils_Event.onEvent("home_hot_game_more");
                // Posts a tab-change event with pagePos 2 for a subscriber to switch tabs. The
                // news header below posts the same event with pagePos 1.
                ET_AC_Main_SpecialLogic eta = new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB);
                eta.pagePos = 2;
                EventBus.getDefault().post(eta);
                break;
            case R.id.ll_hot_news: //查看更多热门资讯
                Utils_Event.onEvent("home_news_more");
                ET_AC_Main_SpecialLogic ets = new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB);
                ets.pagePos = 1;
                EventBus.getDefault().post(ets);
                break;
            case R.id.ll_hot_rank: //查看更多排行榜
                Utils_Event.onEvent("home_rank_more");
                // Unlike the other headers, the ranking header opens a separate screen instead of
                // switching tabs.
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_RankHomePage.class.getName(),"");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // expressAd stays null unless an interaction ad has loaded, so the destroy call is skipped
        // otherwise.
        if (expressAd != null){
            expressAd.destroy();
        }
    }
}
