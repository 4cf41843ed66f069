/*
 * Shows one news article: the title, source and release time in text views and the article's HTML
 * in a configured WebView, with an optional native express ad in a container. The article comes
 * from the arguments or, when only an id is given, is fetched from the server and stored back into
 * the arguments before the views are filled. onCreateView binds the layout and then runs initView
 * and initAd, which both use the bound views.
 */
package com.dravitro.liao.activity.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.dravitro.liao.R;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.h5.droidplugin.WebViewReflect;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_Event;

import java.io.File;
import java.util.List;

public class FG_NewsDetail extends FG_BtBase {

    @BindView(R.id.tv_news_title)
    TextView tv_news_title;

    @BindView(R.id.tv_source)
    TextView tv_source;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.wb_html)
    WebView appView;
    /**
     * Null until the arguments or the fetch supply an article; initView uses it to choose between
     * fetching and rendering.
     */
    protected BN_News mNews;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;

    /**
     * Kept so that onDestroyView can release the ad once it has loaded.
     */
    protected TTNativeExpressAd nativeExpressAd;

    /**
     * Read with getInt, so it is 0 when the arguments carry only the article.
     */
    protected int newId;

    /**
     * There are two argument forms. initView reads both keys; with only "newId" it fetches the
     * article by id first.
     */
    public static Bundle createBundle(BN_News news) {
        Bundle data = new Bundle();
        data.putSerializable("news", news);
        return data;
    }

    public static Bundle createBundleNewId(int newId) {
        Bundle data = new Bundle();
        data.putInt("newId", newId);
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated and bound here, before initView and initAd touch the bound views.
        View rootView = addChildView(bindView(R.layout.fg_news_detail, container), getResources().getString(R.string.news_detail));
        Utils_Event.onEvent("news_detail");
        initView();
        initAd();
        return rootView;
    }

    /**
     * 加载广告
     */
    private void initAd() {
        // Ads are requested only for non-VIP users when ad display is on; both flags come from the
        // base class.
        if (!ISVIP && ADSHOW) {
            int screenWidth = Utils_Screen.getScreenWidth(getActivity());
            // The ad is requested at the full screen width so that it spans the screen.
            Utils_Ad.getInstance().nativeAd(getActivity(), "YOUR_AD_SLOT_ID", screenWidth, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugLog.e("onError--native" + message + "," + code + "," + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad in the loaded list is used.
                    nativeExpressAd = ads.get(0);
                    nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            DebugLog.e("ad", "express" + "show");
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            DebugLog.e("ad", "onRenderFail-->" + msg + "," + code);
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            DebugLog.e("ad", "onRenderSuccess");
                            // Rendering can finish after the view is gone: unbind nulls rl_ad and
                            // the fragment can be detached. In each of these cases the method
                            // returns without touching the layout.
                            if(view==null){
                                return;
                            }

                            // 在渲染成功回调时展示广告
                            if(rl_ad==null){
                                return;
                            }

                            if(getActivity()==null){
                                return;
                            }

                            // Any earlier ad view is removed first, so the container holds one ad.
                            rl_ad.removeAllViews();
                            rl_ad.addView(view);
                        }
                    });
                    // The ad is shown only from onRenderSuccess, after rendering completes.
                    nativeExpressAd.render();
                }
            });
        }
    }

    private void initView() {
        Bundle data = getArguments();
        if (data != null) {
            mNews = (BN_News) data.getSerializable("news");
            // When only the article was passed, getInt returns 0 here; the value goes unused
            // because mNews is set.
            newId = data.getInt("newId");
        }
        if (mNews == null) {
            // With no article, it is fetched by id. On success it is put into the arguments under
            // "news" and initView runs again, this time taking the render path. On failure only a
            // toast with the error text appears, and the page stays empty.
            API_ServiceHome.newsDetail(getActivity(), newId, new ProgressSubscriber<BN_News>(getActivity()) {
                @Override
                protected void _onNext(BN_News bean) {
                    getArguments().putSerializable("news", bean);
                    initView();
                }

                @Override
                protected void _onError(BN_Exception e) {
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
            return;
        }
        tv_news_title.setText(mNews.getTitle());
        tv_source.setText(mNews.getOrigin());
        tv_time.setText(mNews.getRelease());
        appView.setWebChromeClient(new WebChromeClient());
        appView.setWebViewClient(new WebViewClient());
        appView.setInitialScale(100);
        appView.setVerticalScrollBarEnabled(false);// 不显示滚动条
        appView.requestFocusFromTouch();//支持获取手势焦点，输入用户名、密码或其他
        // Returning true consumes long presses, so the WebView's own long-press handling, such as
        // text selection, does not start.
        appView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = appView.getSettings();//设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);//设置js可用
        webSettings.setTextZoom(100);//页面内容缩放比例
        // A wide viewport together with overview mode zooms the page out so that its content width
        // fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);//支持内容重新布局
        webSettings.setDatabaseEnabled(true);//设置数据库缓存路径
        // Mode 0 is Context.MODE_PRIVATE, so the database directory belongs to this app.
        webSettings.setDatabasePath(getActivity().getApplicationContext().getDir("database", 0).getPath());
        webSettings.setDomStorageEnabled(true);
        // The cache stays in the app's private cache directory, out of reach of other apps.
        String cacheDirPath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "qzapp";
        webSettings.setAppCachePath(cacheDirPath);
        webSettings.setAppCacheEnabled(true);//设置Application Caches缓存目录
        WebViewReflect.setDomStorage(webSettings);
        WebViewReflect.setGeolocationEnabled(webSettings, true);

        // The HTML is passed as it is, not URL-encoded, and decoded as UTF-8 so non-ASCII article
        // text shows.
        appView.loadDataWithBaseURL(null, mNews.getHtml(), "text/html", "UTF-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when ads are off or none has loaded yet.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }
}
