/*
 * Runs a task-center screen with three parts: a tab pager of task pages with a MagicIndicator
 * strip, a grid of sign-in days, and a line showing the user's coin count. On view creation,
 * initView builds the pager, tabs and grid, and then initData loads the sign state and signs the
 * first day that is marked signable. A successful sign posts an ET_SignSpecailLogic event, and
 * onEventMainThread then marks that grid item signed and shows a dialog. On resume or unhide, the
 * profile is re-fetched, stored under "USER_INFO" and the coin line is rewritten. Another sign
 * event shows a reward video, and closing that video logs the view and posts a task refresh.
 */
package com.dravitro.liao.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.view.MyGridView;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.adapter.AD_Task_Tab;
import com.dravitro.liao.activity.my.adapter.Ad_Sign_List;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_SignSpecailLogic;
import com.dravitro.liao.bean.eventtypes.ET_TaskSpecailLogic;
import com.dravitro.liao.bean.my.BN_Register;
import com.dravitro.liao.bean.task.BN_Sign;
import com.dravitro.liao.bean.task.BN_SignState;
import com.dravitro.liao.customview.ScaleTransitionPagerTitleView;
import com.dravitro.liao.customview.indicator.HXLinePagerIndicator;
import com.dravitro.liao.utils.AppDataManager;
import com.dravitro.liao.utils.Utils_Ad;

import java.util.Arrays;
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

public class FG_MyTask extends FG_BtBase {

    /**
     * These six views are assigned by FG_MyTask_ViewBinding from the fg_my_task layout and set
     * back to null by its unbind, so they can only be used while the binding is live.
     */
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_task_page)
    ViewPager vp_task_page;
    @BindView(R.id.tv_continue_count)
    TextView mTvContinueCount;
    @BindView(R.id.tv_continue_hint)
    TextView mTvContinueHint;
    @BindView(R.id.tv_sign_hint)
    TextView mTvSignHint;
    @BindView(R.id.gv_sign_day)
    MyGridView mGvSignDay;

    /**
     * This is the pager adapter built in initView, and its titles come from the R.array.task_tab
     * string array.
     */
    protected AD_Task_Tab mADTaskTab;
    /**
     * This is the grid adapter: initData replaces its list, and onEventMainThread edits one item
     * of that list by the index initData posted.
     */
    protected Ad_Sign_List mSignList;
    protected CommonNavigator commonNavigator;
    /**
     * This holds the reward ad about to be shown, taken from the AppDataManager cache or from a
     * fresh load, and showRewardAd reads it.
     */
    protected TTRewardVideoAd adRewarResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set in onCreate, before any view exists, so the base fragment knows this
        // fragment takes part in EventBus delivery for onEventMainThread.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // addChildView wraps the inflated content under a header titled task_center, and the
        // wrapper, not the content, is what the fragment returns.
        View contentView = bindView(R.layout.fg_my_task, container);
        View retView = addChildView(contentView, getResources().getString(R.string.task_center));
        mHeadViewRelativeLayout.setTheme();
        // initView must run before initData, because initData's callback writes into mSignList,
        // which only initView creates.
        initView();
        initData();
        return retView;
    }

    /**
     * Fetches the sign state, hands the day list to the grid, and scans it for the first day with
     * isCanSigned. Only that day is signed, and the grid is updated through an event instead of
     * here. For example, with days [signed, signed, signable, locked], one sign request is made
     * and pos 2 is posted.
     */
    private void initData() {
        API_ServiceHome.signState(getActivity(), new ProgressSubscriber<BN_SignState>(getActivity()) {
            @Override
            protected void _onNext(BN_SignState bn_signState) {
                List<BN_Sign> signDays = bn_signState.getState();
                mSignList.setDatas(signDays);
                for (int i = 0; i < signDays.size(); i++) {
                    if (signDays.get(i).isCanSigned()) {
                        // The loop index is copied into a local that never changes, so the
                        // anonymous subscriber can capture it.
                        int pos = i;
                        API_ServiceHome.sign(getActivity(), new ProgressSubscriber<Object>(getActivity()) {
                            @Override
                            protected void _onNext(Object o) {
                                ET_SignSpecailLogic eventTypesBase = new ET_SignSpecailLogic(ET_SignSpecailLogic.TASKID_SING_SUCCESS);
                                eventTypesBase.pos = pos;
                                EventBus.getDefault().post(eventTypesBase);
                            }

                            @Override
                            protected void _onError(BN_Exception be) {
                                ToastUtil.toast(SApplication.getContext(), be.getErrorDesc());
                            }
                        }, false, null);
                        // Stopping after the first signable day means each load sends at most one
                        // sign request.
                        break;
                    }
                }
            }

            @Override
            protected void _onError(BN_Exception be) {
                ToastUtil.toast(SApplication.getContext(), be.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * getUserInfo is called first so that ISLOGIN is current when it is tested; when it is false,
     * nothing is requested and the coin line keeps its old text.
     */
    private void refreshUserInfo() {
        getUserInfo();
        if (ISLOGIN) {
            API_ServiceHome.subjectByToken(getActivity(), new ProgressSubscriber<BN_Register>(getActivity()) {
                @Override
                protected void _onNext(BN_Register bn_register) {
                    Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    utils_sharedPreferences.put("headImageUrl", bn_register.getAvatar());
                    utils_sharedPreferences.put("nickname", bn_register.getNickname());
                    // isVip is stored as true only when the VIP card was bought and has not
                    // expired.
                    utils_sharedPreferences.put("isVip", bn_register.getVipCard().isAlreadyBuyVipCard() && !bn_register.getVipCard().isExpired());
                    utils_sharedPreferences.put("coin", bn_register.getCoin());

                    // The coin line is rebuilt in the same format as in initView, so the server's
                    // coin value replaces the startup value in place.
                    mTvContinueCount.setText(getResources().getString(R.string.task_center_1) + "       账户金币个数:" + bn_register.getCoin());
                }

                @Override
                protected void _onError(BN_Exception be) {
                    ToastUtil.toast(SApplication.getContext(), be.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * A fragment that is shown or hidden by a transaction gets this callback instead of onResume,
     * so becoming visible also triggers a refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
        }
    }

    private void initView() {
        // This startup value comes from the inherited COIN field, and refreshUserInfo overwrites
        // it once the profile arrives.
        mTvContinueCount.setText(getResources().getString(R.string.task_center_1) + "       账户金币个数:" + COIN);
        String[] stringArray = getResources().getStringArray(R.array.task_tab);
        mADTaskTab = new AD_Task_Tab(getActivity(), getChildFragmentManager());
        vp_task_page.setAdapter(mADTaskTab);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        vp_task_page.setOffscreenPageLimit(3);
        mADTaskTab.setTitles(stringArray);
        // The same string array drives both the adapter titles and the indicator, which keeps tab
        // labels and pages aligned by index.
        List<String> tabTitles = Arrays.asList(stringArray);
        initIndicator(tabTitles);
        mSignList = new Ad_Sign_List(getActivity());
        mGvSignDay.setAdapter(mSignList);
    }

    /**
     * Returns early on a null or empty title list; in that case no navigator is attached and the
     * indicator is never bound to the pager.
     */
    private void initIndicator(List<String> tabTitles) {
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }

        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a scaling text view wrapped in a CommonPagerTitleView. The
                // wrapper's listener below forwards selection and scroll progress to it, so the
                // colour and scale transitions still run.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.95f);
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_02));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
                titleView.setText(tabTitles.get(index));
                // All paddings and side margins here are 0dp, so the spacing comes only from the
                // wrapper's 5dp bottom margin and from adjust mode.
                int paddingLeft = UIUtil.dip2px(context, 0);
                int paddingTop = UIUtil.dip2px(context, 0);
                int paddingRight = UIUtil.dip2px(context, 0);
                int paddingBottom = UIUtil.dip2px(context, 0);
                ViewGroup.MarginLayoutParams layoutParams1 = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                layoutParams1.rightMargin = UIUtil.dip2px(context, 0);
                layoutParams1.leftMargin = UIUtil.dip2px(context, 0);
                titleView.setLayoutParams(layoutParams1);
                titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // A click moves the navigator state first, so the tab highlights at once, and then
                // scrolls the pager smoothly to the same captured index.
                titleView.setOnClickListener((View view) -> {
                    // 点击事件
                    commonNavigator.onPageSelected(index);
                    commonNavigator.onPageScrolled(index, 0f, 0);
                    vp_task_page.setCurrentItem(index, true);
                });

                // 用 CommonPagerTitleView 包裹标题
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.rightMargin = UIUtil.dip2px(context, 0);
                layoutParams.leftMargin = UIUtil.dip2px(context, 0);
                layoutParams.bottomMargin = UIUtil.dip2px(context, 5);
                commonPagerTitleView.setContentView(titleView, layoutParams);
                // Each callback is passed straight to titleView, which is the only part of the
                // wrapper that changes its look.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.onSelected(index, totalCount);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                // MODE_EXACTLY fixes the underline at 24dp wide and 4dp tall, instead of sizing it
                // to the title, with a corner radius of 2.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4));
                linePagerIndicator.setRoundRadius(2);
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Binding makes pager scrolls drive the indicator, while the click handler above drives
        // the pager the other way.
        ViewPagerHelper.bind(mIndicator, vp_task_page);
    }

    /**
     * Runs on the main thread, so it may touch the grid and show dialogs. A sign success updates
     * the grid, and a video request gets a reward ad ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_SignSpecailLogic eventTypesBase) {
        if (eventTypesBase.taskId == ET_SignSpecailLogic.TASKID_SING_SUCCESS) {
            int pos = eventTypesBase.pos;
            // pos indexes the same list that initData passed to setDatas, so the item found as
            // signable is the one marked signed.
            mSignList.getTs().get(pos).setSigned(true);
            mSignList.notifyDataSetChanged();
            SignSuccessDialog signSuccessDialog = new SignSuccessDialog();
            signSuccessDialog.show(getChildFragmentManager(), "SignSuccessDialog");
        } else if (eventTypesBase.taskId == ET_SignSpecailLogic.TASKID_SIGN_LOOK_VIDEO) {
            // A cached ad under this id is reused directly; when none is cached, one is loaded and
            // shown from the load callback.
            TTRewardVideoAd rewardAd = AppDataManager.getInstance().getRewardAd("YOUR_REWARD_AD_CODE_ID");
            if (rewardAd == null) {
                Utils_Ad.getInstance().loadRewardVideoAd(getActivity(), "YOUR_REWARD_AD_CODE_ID", new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        DebugLog.e("onError:" + code + "," + message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        // The loaded ad is stored on the fragment and cached before showing, so
                        // showRewardAd sees a non-null field.
                        FG_MyTask.this.adRewarResponse = ttRewardVideoAd;
                        AppDataManager.getInstance().cacheReard("YOUR_REWARD_AD_CODE_ID", adRewarResponse);
                        showRewardAd();
                    }

                    @Override
                    public void onRewardVideoCached() {

                    }
                });
            } else {
                adRewarResponse = rewardAd;
                showRewardAd();
            }
        }
    }

    /**
     * Does nothing when no ad is held. Otherwise it attaches the interaction listener before
     * calling showRewardVideoAd, so every callback of this showing reaches it.
     */
    protected void showRewardAd() {
        if (adRewarResponse != null) {
            adRewarResponse.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    // The cached entry is removed once the ad is on screen, so a later request
                    // loads a new ad instead of reusing this one.
                    AppDataManager.getInstance().removeRewardAd("YOUR_REWARD_AD_CODE_ID");
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    // 广告关闭的回调
                    API_ServiceHome.logRewardAdView(getActivity(), new ProgressSubscriber<Object>(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            EventBus.getDefault().post(new ET_TaskSpecailLogic(ET_TaskSpecailLogic.TASKID_TASK_REFRESH));
                        }

                        @Override
                        protected void _onError(BN_Exception be) {
                            ToastUtil.toast(SApplication.getContext(), be.getErrorDesc());
                        }
                    }, false, mLifeCycleEvents);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {
                    // A failed video is also removed from the cache, so the next request loads a
                    // new ad.
                    AppDataManager.getInstance().removeRewardAd("YOUR_REWARD_AD_CODE_ID");
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            adRewarResponse.showRewardVideoAd(getActivity());
        }
    }
}
