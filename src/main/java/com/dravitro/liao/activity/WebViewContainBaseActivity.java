package com.dravitro.liao.activity;

import com.common.android.library_common.util_ui.AC_ContainFGBase;

/**
 * Activity that hosts the hybrid web page (FG_WebviewPage). It is started like every fragment
 * host, through the inherited createIntent(context, fragmentClassName, title, bundle,
 * WebViewContainBaseActivity.class), and is declared on its own in the manifest.
 */
public class WebViewContainBaseActivity extends AC_ContainFGBase {
}
