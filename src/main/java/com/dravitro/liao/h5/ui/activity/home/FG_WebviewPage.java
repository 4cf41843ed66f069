package com.dravitro.liao.h5.ui.activity.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.h5.droidpluginapi.QWJSBridgeFragment;
import com.dravitro.liao.h5.plugin.PI_Android2JS;
import com.dravitro.liao.h5.plugin.PluginParams;

/**
 * The hybrid web page: shows a URL, or html text, in a web view whose script reaches the app's
 * plugins (see QWJSBridgeFragment). Hosted by WebViewContainBaseActivity.
 */
public class FG_WebviewPage extends QWJSBridgeFragment {

    protected ProgressBar pb_h5;
    protected ProgressDialog payProgressDialog;

    protected String title;
    protected String content;
    protected boolean showProgress;
    protected int pageType;
    /** true while the title bar's text button is the share button, false while it is the filter name. */
    protected boolean shareItemShown;

    /**
     * @param title        page title
     * @param content      a URL (http/https) or html text
     * @param showProgress show a loading bar while the page loads
     * @param pageType     kind of page (PluginParams.H5_*)
     */
    public static Bundle createWithContentBundle(String title, String content, boolean showProgress, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putBoolean("showProgress", showProgress);
        bundle.putInt("pageType", pageType);
        return bundle;
    }

    /**
     * Same page opened from a push message; from, extra and nid tell where it came from.
     */
    public static Bundle createWithTitleBundleWithJPush(String title, String content, boolean showProgress, int pageType,
                                                       String from, String extra, String nid) {
        Bundle bundle = createWithContentBundle(title, content, showProgress, pageType);
        bundle.putString("from", from);
        bundle.putString("extra", extra);
        bundle.putString("nid", nid);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            content = bundle.getString("content", "").trim();
            showProgress = bundle.getBoolean("showProgress");
            pageType = bundle.getInt("pageType");
        }
        View view = bindView(R.layout.fg_webview_page, container);
        pb_h5 = view.findViewById(R.id.pb_h5);
        initWebView(view.findViewById(R.id.wb_h5));
        View rootView = addChildView(view, title);
        loadContent();
        return rootView;
    }

    private void initWebView(WebView webView) {
        initBridge(webView);
        // Links open inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!showProgress || pb_h5 == null) {
                    return;
                }
                pb_h5.setProgress(newProgress);
                pb_h5.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadContent() {
        if (content == null) {
            return;
        }
        if (content.toLowerCase().startsWith("http")) {
            appView.loadUrl(content);
        } else {
            appView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    /** Sets the title the page names; an empty name keeps the current title. */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mHeadViewRelativeLayout.setTitle(title);
        }
    }

    /** Sets the title the page names, an empty one too. */
    public void setTitleWithNull(String title) {
        mHeadViewRelativeLayout.setTitle(title);
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void showToast(String message) {
        ToastUtil.toast(getActivity(), message);
    }

    public void showProgressDialog() {
        Utils_Dialog.showProgressDialog(getActivity());
    }

    public void hideProgressDialog() {
        Utils_Dialog.dismessProgressDialog();
    }

    /** While paying the page loads data and nothing may be touched, so this dialog cannot be cancelled. */
    public void showPayProgressDialog() {
        if (payProgressDialog == null) {
            payProgressDialog = new ProgressDialog(getActivity());
            payProgressDialog.setCancelable(false);
        }
        payProgressDialog.show();
    }

    public void hidePayProgressDialog() {
        if (payProgressDialog != null) {
            payProgressDialog.dismiss();
        }
    }

    public void showShareItem() {
        shareItemShown = true;
        mHeadViewRelativeLayout.showCustomTextView(getResources().getString(R.string.h5_share));
    }

    public void hideShareBtn() {
        if (shareItemShown) {
            mHeadViewRelativeLayout.getCustomTextView().setVisibility(View.GONE);
        }
    }

    /** Shows the name of the page's filter in the title bar; tapping it tells the page. */
    public void setOrderFilterTitleName(String name) {
        shareItemShown = false;
        mHeadViewRelativeLayout.showCustomTextView(name);
    }

    public void hideOrderFilterTitleName() {
        if (!shareItemShown) {
            mHeadViewRelativeLayout.getCustomTextView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onCustomTextEvent() {
        if (shareItemShown) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            share.putExtra(Intent.EXTRA_TEXT, appView.getUrl());
            startActivity(Intent.createChooser(share, getResources().getString(R.string.h5_share)));
        } else {
            PI_Android2JS plugin = (PI_Android2JS) pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME);
            plugin.invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_ORDER_FILTER);
        }
    }

    /** Back to the app's home screen, closing this page. */
    public void forwardHomePage() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finishActivity();
    }

    /** The page now shows another kind of page (PluginParams.H5_*). */
    public void changePageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onDestroyView() {
        hidePayProgressDialog();
        super.onDestroyView();
    }
}
