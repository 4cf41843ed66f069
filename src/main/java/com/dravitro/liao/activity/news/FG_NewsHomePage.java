/*
 * Shows the news home page: it loads the channel list from the server, builds a scrolling tab
 * strip from it and feeds the same list to the ViewPager's adapter. If a channel list cached in
 * shared preferences has the same size as the server's list, the cached list is used instead. Tab
 * clicks, page swipes and EventBus events all move the same pager. Each page selection posts a
 * delayed ad request carrying that page's channel id. The "more" button and one event type both
 * open a category filter dialog built from the current channel and the whole list. The fields
 * channels, selectPos and commonNavigator are shared by these paths.
 */
package com.dravitro.liao.activity.news;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.news.adapter.AD_News_Page;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_NewsSpecialLogic;
import com.dravitro.liao.bean.news.BN_Channel;
import com.dravitro.liao.bean.news.BN_ChannelArray;
import com.dravitro.liao.customview.ScaleTransitionPagerTitleView;
import com.dravitro.liao.customview.indicator.HXLinePagerIndicator;
import com.dravitro.liao.utils.Utils_Event;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 新闻资讯主页
 */

public class FG_NewsHomePage extends FG_Tab {

    /**
     * Loaded channel list, in the order the tabs and pages show it; null until the first
     * successful load. Click handlers and the delayed ad request use it to turn a pager position
     * into a channel.
     */
    protected List<BN_Channel> channels;
    /**
     * Rebuilt on every load that returns a non-empty list. Tab clicks and the select-tag event
     * drive it directly so the indicator moves at once.
     */
    CommonNavigator commonNavigator;

    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_more)
    ImageView mIvMore;

    @BindView(R.id.vp_news_page)
    ViewPager vp_news_page;
    /**
     * Pager adapter; the refresh event replaces it with a fresh one before reloading.
     */
    protected AD_News_Page mADNewsPage;
    /**
     * Page to show after the next load completes; starts at 0 and is set by tab clicks and the
     * refresh event.
     */
    protected int selectPos;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base tab fragment for EventBus delivery, which onEventMainThread relies on to
        // receive ET_NewsSpecialLogic events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View bindview = bindView(R.layout.fg_news_home_page, container);
        // The view returned to the framework is this wrapper from addChildView, not the bare
        // inflated layout.
        View view = addChildView(bindview, getResources().getString(R.string.main_tab2));
        // initView must run first: the load callback uses mADNewsPage and vp_news_page, which
        // only exist once initView has created and attached them.
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Starts the asynchronous channel request; the list is applied in _onNext, and a failure
        // only reaches _onError.
        API_ServiceHome.newsChannel(getActivity(), new ProgressSubscriber<BN_ChannelArray>(getActivity()) {
            @Override
            protected void _onNext(BN_ChannelArray obj) {
                List<BN_Channel> cateList = obj.getList();
                //本地缓存的目录
                String jsonOld;
                Gson gson = new Gson();
                Utils_SharedPreferences pre = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");

                // An empty default means no cached list exists.
                jsonOld = pre.getString("CATE_JSON", "");

                if (!TextUtils.isEmpty(jsonOld)) {
                    List<BN_Channel> list = gson.fromJson(jsonOld, new TypeToken<List<BN_Channel>>() {
                    }.getType());
                    // The cached list is used only when its size matches the server list. For
                    // example, if the server sends 12 channels and the cache holds 12, the cached
                    // order is shown. If the cache holds 10, the server list is shown and the
                    // cache is cleared.
                    if (cateList.size() == list.size()) {
                        initCatelog(list);
                    } else {
                        initCatelog(cateList);
                        //删除本地目录 获取新的目录
                        pre.put("CATE_JSON", "");
                    }
                } else {
                    initCatelog(cateList);
                }
                // The more button becomes visible only after a successful response.
                mIvMore.setVisibility(View.VISIBLE);

            }

            @Override
            protected void _onError(BN_Exception ex) {
                // Only a toast is shown, so the no-network view set up by initView stays up.
                ToastUtil.toast(SApplication.getContext(), ex.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    protected void initCatelog(List<BN_Channel> catelogs) {
        // The progress dialog and the no-network view are cleared even when the list turns out to
        // be empty.
        Utils_Dialog.dismessProgressDialog();
        hideNoNetworkUI();
        this.channels = catelogs;
        // On a null or empty list, the indicator and the adapter keep whatever they showed before.
        if (this.channels != null && this.channels.size() > 0) {
            initIndicator(this.channels);
            mADNewsPage.setData(this.channels);
            DebugLog.e("selectpos", selectPos + "");
            // Returns to the tab chosen before a reload; on the first load selectPos is 0, so the
            // first tab is shown.
            vp_news_page.setCurrentItem(selectPos, true);
        }
    }

    private void initView() {
        // Built on the child fragment manager, so the page fragments are nested in this fragment.
        mADNewsPage = new AD_News_Page(getActivity(), getChildFragmentManager());
        vp_news_page.setAdapter(mADNewsPage);
        // Keeps one page on each side of the current one alive.
        vp_news_page.setOffscreenPageLimit(1);
        vp_news_page.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every selection, whether by swipe or by tab click, schedules an ad request for
                // the new page.
                refreshFragmentAd(position);
                // 切换资讯分类埋点
                Utils_Event.onEvent("news_tab_select");
            }
        });
        // Stays visible until initCatelog hides it after a successful load.
        showNoNetworkUI();
    }

    private void initIndicator(List<BN_Channel> tabTitles) {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }
        // A new navigator on each load keeps the tab count and titles in step with the list passed
        // in.
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setLeftPadding(UIUtil.dip2px(getActivity(), 8));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title shrinks to 95% when not selected and is shown bold in the selected
                // color when active.
                final ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                scaleTransitionPagerTitleView.setMinScale(0.95f);
                //正常字体大小
                scaleTransitionPagerTitleView.setTextSize(16);
                // 未选中色值
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
                // 选中色值
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
                // 粗体模式
                scaleTransitionPagerTitleView.setBoldTextWhenSelected(true);
                String title = tabTitles.get(index).getName();
                scaleTransitionPagerTitleView.setText(title);
                scaleTransitionPagerTitleView.setPadding(
                        UIUtil.dip2px(context, 8),  //左
                        UIUtil.dip2px(context, 0),  //上
                        UIUtil.dip2px(context, 8),  //右
                        UIUtil.dip2px(context, 0));  //下

                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {
                        // Remembered so a later reload lands on this tab again.
                        selectPos = index;
                        // Moves the indicator to the tab immediately, rather than waiting for the
                        // pager's animated scroll to report progress.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.onPageScrolled(index, 0f, 0);
                        vp_news_page.setCurrentItem(index, true);

                        //切换资讯分类埋点
                        Utils_Event.onEvent("news_tab_select");
                    }

                });

                // The scaled title sits inside this wrapper, and the listener below passes each
                // selection and scroll callback on to it so that scaling and coloring still
                // happen.
                CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);

                commonTitleView.setContentView(scaleTransitionPagerTitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        scaleTransitionPagerTitleView.onSelected(index, totalCount);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        scaleTransitionPagerTitleView.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        scaleTransitionPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        scaleTransitionPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
                    }
                });
                return commonTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY gives the line a fixed 24dp width whatever the title width; its
                // height is set to 0dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(2);
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, so swipes move the tabs.
        ViewPagerHelper.bind(mMagicIndicator, vp_news_page);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_NewsSpecialLogic event) {
        // Selecting a tag moves the indicator and the pager but does not change selectPos, so a
        // later reload does not return to this position.
        if (event.taskId == ET_NewsSpecialLogic.TASKID_SELECT_TAG_ID) {
            int pos = event.pos;
            commonNavigator.onPageSelected(pos);
            commonNavigator.onPageScrolled(pos, 0f, 0);
            vp_news_page.setCurrentItem(pos, true);
        } else if (event.taskId == ET_NewsSpecialLogic.TASKID_REFRESH_WALL_CATELOG) {
            // A new adapter drops the existing pages; the stored position is applied in
            // initCatelog once the reload finishes.
            selectPos = event.pos;
            mADNewsPage = new AD_News_Page(getActivity(), getChildFragmentManager());
            vp_news_page.setAdapter(mADNewsPage);
            initData();
        } else if (event.taskId == ET_NewsSpecialLogic.TASKID_SHOW_MORE_DIALOG) {
            // Ignored until channels have loaded, or when the list is empty.
            if (channels == null || channels.isEmpty()) {
                return;
            }
            //弹出分类选择框
            String cates_array = new Gson().toJson(channels);
            // The dialog receives the current page's channel id and the full list as JSON, the
            // same as from the more button.
            BN_Channel bn = channels.get(vp_news_page.getCurrentItem());
            FG_NewsCategory_Filter fg_newscategory_filter = new FG_NewsCategory_Filter();
            fg_newscategory_filter.setArguments(FG_NewsCategory_Filter.createBundle(bn.getChannel(), cates_array));
            fg_newscategory_filter.show(getChildFragmentManager(), "FG_WallpagerCategory_Filter");
        }
    }

    @OnClick(R.id.iv_more)
    public void onClick() {
        // Returns silently until channels have loaded.
        if (channels == null || channels.isEmpty())
            return;
        //资讯分类加号埋点
        Utils_Event.onEvent("news_tab_add");

        //当前页面的实体信息
        int currentpos = vp_news_page.getCurrentItem();
        // The pager position doubles as an index into channels, since both come from the same
        // list.
        BN_Channel bn = channels.get(currentpos);
        //弹出分类选择框
        String cates_array = new Gson().toJson(channels);
        FG_NewsCategory_Filter fg_newscategory_filter = new FG_NewsCategory_Filter();
        fg_newscategory_filter.setArguments(FG_NewsCategory_Filter.createBundle(bn.getChannel(), cates_array));
        fg_newscategory_filter.show(getChildFragmentManager(), "FG_WallpagerCategory_Filter");
    }

    @Override
    protected void setNoWorkListener() {
        super.setNoWorkListener();
        // Retrying from the no-network view shows a progress dialog, which initCatelog dismisses
        // after a successful load.
        Utils_Dialog.showProgressDialog(getActivity());
        initData();
    }

    /**
     * 延迟刷新ad
     */
    protected void refreshFragmentAd(final int position) {
        DebugLog.e("refreshFragmentAd");
        // The request goes out 800 ms after selection; fast swipes through several pages post one
        // event for each page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A reload may have left a shorter list; a position past its end is dropped.
                if (position >= channels.size()) {
                    return;
                }
                ET_NewsSpecialLogic event = new ET_NewsSpecialLogic(ET_NewsSpecialLogic.TASKID_NEWS_REQUEST_AD);
                // Listeners receive the channel id, not the position.
                event.cateId = channels.get(position).getChannel();
                EventBus.getDefault().post(event);
            }
        }, 800);
    }
}
