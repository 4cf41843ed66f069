/*
 * Dialog that lets the user unlock content by watching a rewarded video ad or by buying a VIP
 * card. It registers on EventBus in onCreate. onActivityCreated reads the arguments, shows or
 * hides the VIP button from a stored flag, and takes a cached reward ad or starts loading one.
 * Tapping unlock shows the ad once one exists, and otherwise polls through mHandler once a second
 * until the ad arrives or the checks run out. The ad, timeout and payment paths end in unlock,
 * which posts an OnAdCountDownFinishEvent and dismisses; onDismiss unregisters and stops polling.
 */
package com.dravitro.liao.activity.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_Dialog_Base;
import com.common.android.library_common.fragment.pay.PayContext;
import com.common.android.library_common.fragment.pay.PayType;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.google.gson.Gson;
import com.dravitro.liao.R;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_PaySpecailLogic;
import com.dravitro.liao.bean.eventtypes.OnAdCountDownFinishEvent;
import com.dravitro.liao.bean.mac.IdRequest;
import com.dravitro.liao.bean.mac.PayOrderResult;
import com.dravitro.liao.bean.mac.VipCard;
import com.dravitro.liao.utils.AppDataManager;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Unlock_Ad_Dialog extends FG_Dialog_Base {
    public static final String TAG = "AdCountDownDialogFragment";
    private static final String ARG_FUN_TYPE = "ARG_FUN_TYPE";
    /**
     * Neither newInstance puts ARG_FUN_TYPE, so funType gets this value, 2, through the default in
     * onActivityCreated.
     */
    public static final int ARG_FUN_TYPE_RECOMMEND_SET = 2;
    private static final String ARG_AD_POSITION = "arg_ad_position";
    private static final String PAGE_TASK_ID = "PAGE_TASK_ID";
    /**
     * Polling ticks every MSG_CHECK_TIME ms, and the tick that pushes checkCount above
     * MSG_MAX_CHECK ends it. checkCount is never reset, so this budget is shared by every tap
     * within one dialog.
     */
    protected static final int MSG_MAX_CHECK = 10;
    protected static final int MSG_CHECK_TIME = 1000;
    protected int adPosition = 0;
    protected int pageTaskId = 0;
    protected String cateType;
    protected int funType;
    /**
     * Reward ad taken from the AppDataManager cache or set by the load callback; null means no ad
     * is ready yet.
     */
    protected TTRewardVideoAd adRewarResponse;
    protected boolean rewardCache = true;
    protected static final int MSG_CHECK = 137;
    protected int checkCount;
    /**
     * The daily limit shown in the dialog's texts; the shown code only displays it.
     */
    int totalUnlockCount = 5;
    Utils_SharedPreferences appSp;
    /**
     * Card that buyVip orders, taken from the stored JSON or from the server; null until one is
     * known.
     */
    VipCard buyItem;
    private TextView tv_vip;

    /**
     * The single-argument overload leaves pageTaskId at 0 through the default in
     * onActivityCreated.
     */
    public static FG_Unlock_Ad_Dialog newInstance(int adPosition, int pageTaskId) {
        final FG_Unlock_Ad_Dialog fragment = new FG_Unlock_Ad_Dialog();
        final Bundle args = new Bundle();
        args.putInt(ARG_AD_POSITION, adPosition);
        args.putInt(PAGE_TASK_ID, pageTaskId);
        fragment.setArguments(args);
        return fragment;
    }

    public static FG_Unlock_Ad_Dialog newInstance(int adPosition) {
        final FG_Unlock_Ad_Dialog fragment = new FG_Unlock_Ad_Dialog();
        final Bundle args = new Bundle();
        args.putInt(ARG_AD_POSITION, adPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transport = true;
        // Paired with the unregister in onDismiss; pay events reach onEventMainThread only between
        // the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
        // A closed dialog stops waiting for the ad.
        mHandler.removeMessages(MSG_CHECK);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog result = super.onCreateDialog(savedInstanceState);
        result.setCanceledOnTouchOutside(false);
        // The back key and outside touches cannot close the dialog, so it ends only through the
        // close button, unlock or payment.
        result.setCancelable(false);
        final Window window = result.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(layoutParams);
        return result;
    }

    @Override
    protected View dialogView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_ad_count_down, null);
        // The "sugarBean" preferences hold both the daily reward count and the cached card JSON.
        appSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        int totalCount = appSp.getInt(FinalData.REWARD_COUNT_DAILY, 0);
        Gson gson = new Gson();
        ImageView close = (ImageView) v.findViewById(R.id.iv_close);
        TextView tv_total = (TextView) v.findViewById(R.id.tv_lock_total_count);
        TextView tv_left = (TextView) v.findViewById(R.id.tv_unlock_count);
        TextView tv_unlock = (TextView) v.findViewById(R.id.tv_unlock);
        tv_vip = (TextView) v.findViewById(R.id.tv_vip);
        tv_total.setText(getResources().getString(R.string.unlock_title_2, totalUnlockCount));
        // Formatted with the ads watched so far and the limit, for example 2 and 5.
        tv_left.setText(getResources().getString(R.string.unlock_title_4, totalCount, totalUnlockCount));
        tv_unlock.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06),
                getResources().getColor(R.color.color_06),
                0.0f,
                22.0f
        ));
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06),
                1.0f,
                22.0f
        );
        tv_vip.setBackgroundDrawable(drawable);
        String vip_info = appSp.getString("BUY_JSON", "");
        // A stored card skips the network: it is parsed and priced locally. Only when nothing is
        // stored does initData fetch a card, which it then stores for later dialogs.
        if (!TextUtils.isEmpty(vip_info)) {
            buyItem = gson.fromJson(vip_info, VipCard.class);
            tv_vip.setText(getResources().getString(R.string.unlock_title_5, Utils_Math.prettyDoubleStr(buyItem.getPrice())));

        } else {
            initData();
        }

        // Closing posts TASK_UNLOCK_CLOSE instead of going through unlock, so listeners can tell a
        // close apart from an unlock.
        close.setOnClickListener(v1 -> {
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new OnAdCountDownFinishEvent(OnAdCountDownFinishEvent.TASK_UNLOCK_CLOSE));
        });
        tv_unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_Event.onEvent("recommend_dialog_ad");
                // With no ad loaded yet, the tap starts the polling chain; otherwise the ad is
                // shown at once.
                if (adRewarResponse == null) {
                    // One polling chain only, however often it is tapped.
                    mHandler.removeMessages(MSG_CHECK);
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK, MSG_CHECK_TIME);
                } else {
                    showRewardAd();
                }
            }
        });
        tv_vip.setOnClickListener(v1 -> {
            Utils_Event.onEvent("recommend_dialog_pay");
            Utils_SharedPreferences appSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
            // Login is read from the "USER_INFO" preferences; a logged-out user is sent to login
            // and the dialog stays open.
            boolean isLogin = (boolean) appSp.getBoolean("isLogin", false);
            if (isLogin) {
                buyVip();
            } else {
                Utils_Logic.toLogin(getActivity());
            }

        });
        return v;
    }

    /**
     * Fetches the card offered on this dialog. A card makes the button visible, is stored as JSON
     * under "BUY_JSON" and sets the price text; a null card hides the button.
     */
    protected void initData() {
        API_ServiceHome.vipByAdGuide(getActivity(), new ProgressSubscriber<VipCard>(getActivity()) {
            @Override
            protected void _onNext(VipCard o) {
                if (o != null) {
                    tv_vip.setVisibility(View.VISIBLE);
                    buyItem = o;
                    String vip_json = new Gson().toJson(buyItem);
                    appSp.put("BUY_JSON", vip_json);
                    tv_vip.setText(getResources().getString(R.string.unlock_title_5, Utils_Math.prettyDoubleStr(buyItem.getPrice())));
                } else {
                    tv_vip.setVisibility(View.GONE);
                }
            }

            @Override
            protected void _onError(BN_Exception e) {
                // Without a card there is nothing to buy, as with a null card.
                tv_vip.setVisibility(View.GONE);
            }
        }, false, null);
    }

    private void buyVip() {
        // The click does nothing while no card is known, for example when the fetch is still
        // pending.
        if (buyItem == null) {
            return;
        }
        // Orders the chosen card by id. The order result is turned back into JSON because
        // PayContext.pay takes it as a string with the WEIXIN pay type.
        IdRequest hm = new IdRequest();
        hm.setId(buyItem.getId());
        API_ServiceHome.vipBuy(getActivity(), hm, new ProgressSubscriber<PayOrderResult>(getActivity()) {
            @Override
            protected void _onNext(PayOrderResult o) {
                Gson gson = new Gson();
                new PayContext(getActivity(), PayType.WEIXIN).pay(gson.toJson(o), "", "");
            }

            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, null);
    }

    /**
     * Hides the buy button for users whose stored "isVip" flag is true and shows it for everyone
     * else.
     */
    private void vipStatus() {
        Utils_SharedPreferences appSp = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO");
        boolean isVip = (boolean) appSp.getBoolean("isVip", false);
        if (isVip) {
            tv_vip.setVisibility(View.GONE);
        } else {
            tv_vip.setVisibility(View.VISIBLE);
        }
    }


    /**
     * handle the event posted after payment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_PaySpecailLogic payBacks) {
        // Only the WEIXIN pay task is handled. The button visibility is refreshed, then the dialog
        // unlocks with showSuccess false; only onAdClose passes true.
        if (payBacks.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            vipStatus();
            unlock(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // When there are no arguments, every field keeps its initial value (0 or null).
            funType = b.getInt(ARG_FUN_TYPE, ARG_FUN_TYPE_RECOMMEND_SET);
            adPosition = b.getInt(ARG_AD_POSITION, 0);
            pageTaskId = b.getInt(PAGE_TASK_ID, 0);
            cateType = b.getString("cateType", "");
        }
        vipStatus();
        Utils_Event.onEvent("recommend_dialog_show");
        // A cached ad is reused. Otherwise one is loaded, and the callback both sets
        // adRewarResponse, which the polling picks up, and caches the ad for later dialogs.
        adRewarResponse = AppDataManager.getInstance().getRewardAd("YOUR_REWARD_AD_CODE_ID");
        if (adRewarResponse == null) {
            Utils_Ad.getInstance().loadRewardVideoAd(getActivity(), "YOUR_REWARD_AD_CODE_ID", new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // A load error is only logged, so adRewarResponse stays null and polling, if
                    // started, ends in unlock(false).
                    DebugLog.e("onError:" + i + "," + s);
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    adRewarResponse = ttRewardVideoAd;
                    AppDataManager.getInstance().cacheReard("YOUR_REWARD_AD_CODE_ID", adRewarResponse);
                }

                @Override
                public void onRewardVideoCached() {

                }
            });
        }
    }

    /**
     * The interaction listener is attached before showing, so the show, close and error callbacks
     * below apply to this showing.
     */
    protected void showRewardAd() {
        if (adRewarResponse != null) {
            adRewarResponse.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    // Once shown, the ad leaves the cache so no other dialog reuses it, and the
                    // daily count goes up by one, for example from 2 to 3.
                    AppDataManager.getInstance().removeRewardAd("YOUR_REWARD_AD_CODE_ID");
                    Utils_SharedPreferences appSp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
                    int totalCount = appSp.getInt(FinalData.REWARD_COUNT_DAILY, 0);
                    appSp.put(FinalData.REWARD_COUNT_DAILY, totalCount + 1);
                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    // Closing the ad after it played counts as success; onRewardVerify and
                    // onVideoComplete do nothing here.
                    unlock(true);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoError() {
                    //播放有问题的瞬间，移除这个广告
                    AppDataManager.getInstance().removeRewardAd("YOUR_REWARD_AD_CODE_ID");
                    // A playback error also ends the dialog, reported as not watched.
                    unlock(false);
                }

                @Override
                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            adRewarResponse.showRewardVideoAd(getActivity());
        }
    }

    public void unlock(boolean clicked) {
        // The event carries the ad position, task id and function type from the arguments, plus
        // whether the ad was watched.
        OnAdCountDownFinishEvent event = new OnAdCountDownFinishEvent(adPosition);
        event.taskId = pageTaskId;
        event.funType = funType;
        event.showSuccess = clicked;
        EventBus.getDefault().post(event);
        // The event is posted before dismissing, and any exception from the dismiss is printed and
        // swallowed, so the event goes out either way.
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK:
                    // Traced from a first tap at time 0: the ticks at 1 to 10 s see counts 1 to 10
                    // and keep waiting. The tick at 11 s sees 11, and it either shows the ad or
                    // unlocks without re-posting, which ends the chain.
                    checkCount++;
                    if (checkCount > MSG_MAX_CHECK) {
                        //允许超时，10秒了
                        if (adRewarResponse != null) {
                            showRewardAd();
                        } else {
                            unlock(false);
                        }
                    } else {
                        //10秒超时之前
                        if (adRewarResponse == null) {
                            //缓存还是没好，继续轮询
                            mHandler.sendEmptyMessageDelayed(MSG_CHECK, MSG_CHECK_TIME);
                        } else {
                            //缓存好了，显示
                            showRewardAd();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
