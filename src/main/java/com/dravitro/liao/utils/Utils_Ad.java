/*
 * Requests reward video, native feed, splash and interstitial ads from the TTAdSdk. It is a
 * holder-based singleton, and each request builds an AdSlot and a new TTAdNative through
 * createAdNative. Results go to listeners supplied by the caller, except in interAd, which renders
 * the loaded ad and shows it itself.
 */
package com.dravitro.liao.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.screen.Utils_Screen;

import java.util.List;

public class Utils_Ad {
    /**
     * The JVM creates the instance when getInstance first runs, and class initialization makes
     * that creation happen once.
     */
    private static class InstanceHolder {
        private static final Utils_Ad INSTANCE = new Utils_Ad();
    }

    public static Utils_Ad getInstance() {
        return InstanceHolder.INSTANCE;
    }

    //创建TTAdNative对象
    protected TTAdNative createAdNative(Context context) {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // Runs before every ad request, because each load method creates a new TTAdNative here.
        ttAdManager.requestPermissionIfNecessary(context);
        return ttAdManager.createAdNative(context);
    }

    /***
     * 激励视频广告
     * @param codeId      广告位ID
     * @param listener    获取广告回调  loadRewardVideoAd(AdSlot adSlot,RewardVideoAdListener listener)
     *                    onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd)
     *                    onRewardVideoCached()  可以播放咯。
     */
    public void loadRewardVideoAd(Context context, String codeId,
                                  TTAdNative.RewardVideoAdListener listener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        createAdNative(context).loadRewardVideoAd(adSlot, listener);
    }

    /***
     * 原生信息流广告
     * @param codeId 广告位id
     * @param w 宽度，px
     * @param listener  onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
     */
    public void nativeAd(Context context, String codeId, int w,
                         TTAdNative.NativeExpressAdListener listener) {

        // w is given in px and converted because the accepted size below is set in dp.
        int excepWidth = Utils_Screen.px2dip(context, w);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(excepWidth, 0) //期望模板广告view的size,单位dp
                .build();
        createAdNative(context).loadNativeExpressAd(adSlot, listener);
    }

    public void loadSplashAd(Context context, String codeId,
                             TTAdNative.SplashAdListener listener) {

        // The accepted image size is the full screen width and height, so the splash image is
        // requested at screen size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setImageAcceptedSize(Utils_Screen.getScreenWidth(context), Utils_Screen.getScreenHeight(context))
                .build();
        // The third argument is the load timeout in milliseconds, here five seconds.
        createAdNative(context).loadSplashAd(adSlot, listener, 5000);
    }

    /***
     * 插屏广告
     * @param activity
     * @param codeid
     */
    public void interAd(Activity activity, String codeid) {
        // A one-element array lets the anonymous listeners below store the loaded ad and read it
        // back later.
        TTNativeExpressAd[] ad = new TTNativeExpressAd[1];
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeid) //广告位id
                .setAdCount(1) //请求广告数量为1条
                .build();
        createAdNative(activity).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors are only logged; the caller gets no callback.
                DebugLog.e("ad", code + "-->" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is used, matching the single ad requested in the slot.
                ad[0] = list.get(0);
                // Only a successful render triggers showing; dismiss, click, show and render
                // failure are ignored.
                ad[0].setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        //模板广告渲染成功后，此时展示广告，必须在onRenderSuccess之后开始展示广告
                        ad[0].showInteractionExpressAd(activity);
                    }
                });
                //模板广告需要先调用渲染接口
                ad[0].render();
            }
        });
    }

}
