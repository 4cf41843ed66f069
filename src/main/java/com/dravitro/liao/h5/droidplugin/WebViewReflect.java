package com.dravitro.liao.h5.droidplugin;

import android.webkit.WebSettings;

/**
 * WebSettings switches shared by the app's web views. The minimum API level has both setters, so
 * they are called directly.
 */
public class WebViewReflect {

    public static void setDomStorage(WebSettings settings) {
        settings.setDomStorageEnabled(true);
    }

    public static void setGeolocationEnabled(WebSettings settings, boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }
}
