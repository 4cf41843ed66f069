/*
 * The "my" profile tab. It shows login, VIP and coin state, sends menu taps to other screens, and
 * shows a native ad to users who are not VIP. initData is the central refresh. It first calls
 * getUserInfo to update the inherited ISLOGIN, ISVIP and ADSHOW flags. If the user is logged in,
 * it fetches the profile by token, caches it in the USER_INFO preferences and renders it;
 * otherwise it shows the logged-out defaults. initData runs again on resume, when the tab becomes
 * visible, after logout, and on the profile-refresh and WeChat-payment bus events.
 */
package com.dravitro.liao.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_Football_Lottery;
import com.dravitro.liao.activity.home.BuyVipFragment;
import com.dravitro.liao.activity.home.FG_MasterRank_RecycleView;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.dravitro.liao.bean.eventtypes.ET_PaySpecailLogic;
import com.dravitro.liao.bean.mac.PersonInfo;
import com.dravitro.liao.bean.my.BN_Register;
import com.dravitro.liao.upgrade.UpdateManager;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends FG_Tab {


    @BindView(R.id.iv_avator)
    ImageView iv_avator;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_logout)
    TextView tv_logout;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.ll_update)
    LinearLayout mLlUpdate;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.ll_recommend_order)
    LinearLayout ll_recommend_order;
    @BindView(R.id.ll_check_list)
    LinearLayout mLlCheckList;
    @BindView(R.id.ll_feedback)
    LinearLayout mLlFeedback;
    @BindView(R.id.ll_about)
    LinearLayout mLlAbout;
    @BindView(R.id.ll_login_info)
    LinearLayout ll_login_info;
    @BindView(R.id.tv_coin)
    TextView tv_coin;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This turns on the base class's event-bus flag. The two @Subscribe handlers below depend
        // on it.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_my, container), "");
        // initView runs before initData and also starts the ad request, so the ad is requested
        // once each time the view is created.
        initView();
        initData();
        return view;

    }

    private void initData() {
        // The login and VIP flags must be current before the branch below reads ISLOGIN.
        getUserInfo(); //刷新用户状态


        if (ISLOGIN) {
            tv_logout.setVisibility(View.VISIBLE);
            // Each call issues a new network request, because initData is re-run from several
            // lifecycle and event paths.
            API_ServiceHome.subjectByToken(getActivity(), new ProgressSubscriber<BN_Register>(getActivity()){
                @Override
                protected void _onNext(final BN_Register bn_register) {
                    ImageLoaderFactory.getInstance().obtainImageLoader().
                            loadCircleImage(getActivity(), bn_register.getAvatar(), iv_avator, R.drawable.icon_default_avator);
                    // A null or empty nickname shows a placeholder, but the value cached below is
                    // the raw nickname.
                    tv_nickname.setText(TextUtils.isEmpty(bn_register.getNickname()) ? "暂无昵称" : bn_register.getNickname());
                    //将登录的用户信息保存起来
                    Utils_SharedPreferences userPreferences = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
                    userPreferences.put("headImageUrl", bn_register.getAvatar());
                    userPreferences.put("nickname", bn_register.getNickname());
                    // The cached isVip is true only when a card was bought and has not expired. A
                    // bought card that has expired stores false.
                    userPreferences.put("isVip", bn_register.getVipCard().isAlreadyBuyVipCard() && !bn_register.getVipCard().isExpired());
                    userPreferences.put("coin", bn_register.getCoin());
                    // The UI is rendered from the same response that was just cached.
                    refreshUserInfo(bn_register);
                }

                @Override
                protected void _onError(BN_Exception e) {
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        } else {
            // Passing an empty URL makes the loader show the default avatar drawable.
            ImageLoaderFactory.getInstance().obtainImageLoader().
                    loadCircleImage(getActivity(), "", iv_avator, R.drawable.icon_default_avator);
            tv_nickname.setText("点击登录");
            tv_logout.setVisibility(View.GONE);
            mTvData.setText(getResources().getString(R.string.my_hint_3));
            mTvRecharge.setText(getResources().getString(R.string.my_hint_4));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from login, payment or any other screen refreshes the profile.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible counts. Hiding the tab neither logs an event nor
        // refreshes data.
        if (hidden == false) {
            Utils_Event.onEvent("my_home");
            initData();
        }
    }

    /**
     * 登录完成，给用户赋值
     * @param bn_register
     */
    protected void refreshUserInfo(BN_Register bn_register){
        // The VIP state decides two labels. With no card, both show the default hints. With a
        // valid card, the label shows the card name and deadline. With an expired card, it shows
        // an expiry notice. In both bought cases the button reads renew.
        PersonInfo.VipCardBean vipCard = bn_register.getVipCard();
        String vipCardName = vipCard.getVipCardName();
        String vipDeadline = vipCard.getVipDeadline();
        boolean alreadyBuyVipCard = vipCard.isAlreadyBuyVipCard();
        boolean expired = vipCard.isExpired();
        // The coin line is shown here and hidden again only by logout.
        tv_coin.setText("您的金币:" +bn_register.getCoin());
        tv_coin.setVisibility(View.VISIBLE);
        if (alreadyBuyVipCard) {
            if (!expired) {
                mTvData.setText(vipCardName + "有效期至：" + vipDeadline);
            } else {
                mTvData.setText("提示：会员已过有效期");
            }
            mTvRecharge.setText("续费");
        } else {
            mTvData.setText(getResources().getString(R.string.my_hint_3));
            mTvRecharge.setText(getResources().getString(R.string.my_hint_4));
        }
        // The recommendation-order row is shown only when the profile carries a non-empty acode.
        if(!TextUtils.isEmpty(bn_register.getAcode())){
            ll_recommend_order.setVisibility(View.VISIBLE);
        } else {
            ll_recommend_order.setVisibility(View.GONE);
        }
    }

    private void initView() {
        GradientDrawable mGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.white_transparent_75), getResources().getColor(R.color.white_transparent_75), 0, 15);
        mTvRecharge.setBackgroundDrawable(mGradientDrawable);

        GradientDrawable mGradientDrawable_login = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 22);
        tv_logout.setBackgroundDrawable(mGradientDrawable_login);

        initAd();
    }

    @OnClick({R.id.ll_recommend_order, R.id.ll_check_list, R.id.ll_feedback, R.id.ll_about, R.id.ll_update,
            R.id.tv_recharge, R.id.tv_logout, R.id.iv_sign, R.id.ll_login_info, R.id.rl_card, R.id.ll_task, R.id.ll_my_follow})
    public void onViewClicked(View view) {
        // Most cases follow one pattern: log an event, refresh the login flag, then open the
        // target screen. A logged-out user is instead sent to login, with the target's class name,
        // plus the bundle where there is one.
        switch (view.getId()) {
            case R.id.ll_recommend_order: //推荐方案
                Utils_Event.onEvent("my_recommend");
                getUserInfo();
                if (ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Football_Lottery.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), FG_Football_Lottery.class.getName(), "");
                }
                break;
            case R.id.ll_check_list: //专家购买记录
                Utils_Event.onEvent("my_buy_list");
                getUserInfo();
                if (ISLOGIN) {
                    // Logged-in users get a second analytics event for this screen, on top of
                    // my_buy_list.
                    Utils_Event.onEvent("check_list");
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyHistoryFragment.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), BuyHistoryFragment.class.getName(), "");
                }
                break;
            case R.id.ll_feedback: //意见反馈
                Utils_Event.onEvent("my_feedback");
                getUserInfo();
                if (ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FeedbackFragment.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), FeedbackFragment.class.getName(), "");
                }
                break;
            case R.id.ll_about: //关于我们
                Utils_Event.onEvent("my_about");
                startActivity(AC_ContainFGBase.createIntent(getActivity(), AboutFragment.class.getName(), ""));
                break;
            case R.id.ll_login_info: //登录
                Utils_Event.onEvent("my_login");
                getUserInfo();
                // Tapping the login row does nothing when the user is already logged in.
                if (!ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Login.class.getName(), ""));
                }
                break;
            case R.id.ll_update: //检查更新
                Utils_Event.onEvent("my_update");
                UpdateManager.getUpdateManager(getActivity()).checkAppUpdate(false);
                break;
            // The renew button and the card area fall through to the same VIP purchase path.
            case R.id.tv_recharge: //续费
            case R.id.rl_card: //会员卡
                Utils_Event.onEvent("my_vip");
                getUserInfo();
                if (ISLOGIN) {
                    // The extra event records "my" as the source of the purchase-list visit.
                    Utils_Event.onEventWithSource("buy_list", "my");
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), BuyVipFragment.class.getName(), "");
                }
                break;
            case R.id.tv_logout: //退出登录
                Utils_Event.onEvent("my_logout");
                // Logout clears the stored login flag and token, plus the in-memory token in
                // FinalData. It also resets the daily reward count and ids. Then it re-runs
                // initData, which redraws the logged-out state from the updated flags.
                userSharedPreferences.put("isLogin", false);
                userSharedPreferences.put("S_USER_TOKEN", "");
                FinalData.app_token = "";
                appSharedPreferences.put(FinalData.REWARD_COUNT_DAILY, 0);
                appSharedPreferences.put(FinalData.REWARD_COUNT_IDS, "");
                tv_coin.setVisibility(View.GONE);
                tv_logout.setVisibility(View.GONE);
                initData();
                break;
            case R.id.iv_sign: //签到
                Utils_Event.onEvent("my_sign");
                getUserInfo();
                if (ISLOGIN) {
                    // Sign-in and the task row both open FG_MyTask.
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_MyTask.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), FG_MyTask.class.getName(), "");
                }
                break;
            case R.id.ll_task: //任务
                Utils_Event.onEvent("my_task");
                getUserInfo();
                if (ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_MyTask.class.getName(), ""));
                } else {
                    Utils_Logic.toLogin(getActivity(), FG_MyTask.class.getName(), "");
                }
                break;
            case R.id.ll_my_follow: //专家关注 和 已赢率
                Utils_Event.onEvent("my_follow");
                getUserInfo();
                // The bundle is built before the branch, so both the direct path and the login
                // path carry it.
                Bundle bundle = FG_MasterRank_RecycleView.createBundle(-1);//-1表示所有
                if (ISLOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_MasterRank_RecycleView.class.getName(), "", bundle));
                } else {
                    Utils_Logic.toLogin(getActivity(), FG_MasterRank_RecycleView.class.getName(), "", bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_HomePageDataSpecailLogic ev) {
        // Other task ids on this event type are ignored.
        if (ev.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO){
            initData();
        }
    }

    private void initAd() {
        //如果已经有权限了，就不再显示广告了
        getUserInfo();//更新用户信息
        // The flags were just refreshed by getUserInfo. A VIP user, or a false ADSHOW, means no ad
        // is requested at all.
        if (ISVIP == false && ADSHOW) {
            // The ad is requested at the full screen width.
            int screenWidth = Utils_Screen.getScreenWidth(getActivity()); //屏幕宽度
            Utils_Ad.getInstance().nativeAd(getActivity(), "YOUR_AD_CODE_ID", screenWidth, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugLog.e("onError--native" + message + "," + code + "," + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    //广告数可以有多个，渲染是一个一个的渲染，
                    TTNativeExpressAd ad = list.get(0);
                    // Only the first ad in the returned list is used and rendered.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int type) {

                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            DebugLog.e("ad", "expressshow");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            DebugLog.e("ad", "onRenderFail-->" + msg + "," + code);
                        }

                        @Override
                        public void onRenderSuccess(View ad, float width, float height) {
                            DebugLog.e("ad", "onRenderSuccess");
                            if (ad != null){
                                // Rendering finishes asynchronously, possibly after the fragment
                                // has left its activity, so the container and activity are checked
                                // before attaching.
                                if(rl_ad != null &&  getActivity() != null){
                                    // The old contents are cleared first, so only one ad view is
                                    // in the container at a time.
                                    rl_ad.removeAllViews();
                                    rl_ad.addView(ad);
                                }
                            }
                        }
                    });
                    // render() starts drawing. The result comes back through onRenderSuccess or
                    // onRenderFail above.
                    ad.render();
                }
            });
        }
    }

    /**
     * 微信支付成功后，更新UI
     * @param ev
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ET_PaySpecailLogic ev) {
        // Only the WeChat payment task id refreshes the page, so the new VIP state appears without
        // a manual reload.
        if (ev.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            initData();
        }
    }
}
