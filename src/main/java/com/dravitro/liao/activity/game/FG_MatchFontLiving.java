/*
 * Shows a live match page in a WebView inside a tab fragment, loading a server URL built from the
 * issue number passed through the fragment arguments. newInstance stores that number in a Bundle.
 * onCreateView inflates and binds the layout, then initView reads the argument, configures the
 * WebView and starts the load.
 */
package com.dravitro.liao.activity.game;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.dravitro.liao.R;
import com.dravitro.liao.utils.FinalData;

import java.io.File;

public class FG_MatchFontLiving extends FG_Tab {


    @BindView(R.id.wb_living)
    WebView wb_living;
    @BindView(R.id.iv_no_data_recommend)
    ImageView mIvNoDataRecommend;
    @BindView(R.id.tv_no_comment_data)
    TextView mTvNoCommentData;
    @BindView(R.id.ll_no_data_recommend)
    LinearLayout mLlNoDataRecommend;
    @BindView(R.id.ll_webview)
    LinearLayout mLlWebview;

    protected String issueno;

    /**
     * Passing the value through arguments rather than a constructor lets the system recreate the
     * fragment with the same issue number.
     */
    public static FG_MatchFontLiving newInstance(String issueno) {
        Bundle bundle = new Bundle();
        bundle.putString("issueno", issueno);
        FG_MatchFontLiving fg = new FG_MatchFontLiving();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView is called only after binding because it dereferences wb_living.
        View view = addChildView(bindView(R.layout.fg_match_font_living, container), "");
        initView();
        return view;
    }


    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments issueno stays null, and string concatenation then puts the text null
        // into the query.
        if (bundle != null) {
            issueno = bundle.getString("issueno");
        }
        wb_living.setWebChromeClient(new WebChromeClient());
        wb_living.setWebViewClient(new WebViewClient());
        // Returning true consumes the long press, so the WebView's own long-press handling, such
        // as text selection, does not start.
        wb_living.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Initial scale 100 starts the page at 100 percent, and with text zoom 100 below, the
        // system font size setting does not enlarge page text.
        wb_living.setInitialScale(100);
        wb_living.setVerticalScrollBarEnabled(false);//垂直滚动条
        wb_living.requestFocusFromTouch();

        WebSettings setting = wb_living.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setTextZoom(100);  //字体适应屏幕

        // Wide viewport with overview mode lets the page's viewport meta tag set the layout width
        // and zooms out so the page fits the screen width.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // This replaces the whole default user agent, so the server sees only this value and not
        // the standard WebView identifier.
        setting.setUserAgentString("mailiaoAndroid");
        setting.setDatabaseEnabled(true);
        // getDir creates the directory if it does not exist yet, under the app's private storage.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        setting.setDatabasePath(dir);//为js提供API，设置数据库的路径
        setting.setDomStorageEnabled(true);
        // The cache stays in the app's private cache directory, out of reach of other apps.
        setting.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "qzapp");//设置application Caches缓存目录
        setting.setAppCacheEnabled(true);
        // The URL is the API base, then the path, then the issue number appended as is, without
        // URL encoding.
        wb_living.loadUrl(FinalData.server_interface_api + "/f/okooo?issueno=" + issueno);
    }

}
