package com.dravitro.liao.h5.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;

/**
 * Opens the hybrid web page (FG_WebviewPage in WebViewContainBaseActivity).
 */
public class H5_PageForward {

    /**
     * Opens a web address.
     */
    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress) {
        forward(context, title, FG_WebviewPage.createWithContentBundle(title, url, showProgress, pageType));
    }

    /**
     * Opens a web address; pageKind (e.g. "H5_HYBIRD") names the kind of page the caller opens,
     * every page gets the same bridge.
     */
    public static void h5ForwardToH5Page(Context context, String url, String title, int pageType, boolean showProgress, String pageKind) {
        h5ForwardToH5Page(context, url, title, pageType, showProgress);
    }

    /**
     * Opens html text (or a web address, which the page loads as such).
     */
    public static void h5ForwardToH5DataPage(Context context, String data, String title, int pageType, boolean showProgress) {
        forward(context, title, FG_WebviewPage.createWithContentBundle(title, data, showProgress, pageType));
    }

    private static void forward(Context context, String title, Bundle bundle) {
        Intent intent = WebViewContainBaseActivity.createIntent(context, FG_WebviewPage.class.getName(), title, bundle, WebViewContainBaseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
