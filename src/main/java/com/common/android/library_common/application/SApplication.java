package com.common.android.library_common.application;

import android.app.Application;
import android.content.Context;

import com.common.android.library_common.util_common.ActivityMgr;

/**
 * Base application of the library: keeps the application context for code that has no Context of
 * its own, and lets ActivityMgr follow the open activities.
 */
public class SApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityMgr.getInstance());
    }

    public static Context getContext() {
        return context;
    }
}
