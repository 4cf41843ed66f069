package com.dravitro.liao.application;

import com.common.android.library_common.application.SApplication;
import com.orhanobut.hawk.Hawk;

/**
 * The app's Application: sets up the library context (SApplication) and the Hawk store that
 * ProgressSubscriber caches answers in.
 */
public class BtApplication extends SApplication {

    private static BtApplication instance;

    /**
     * Set while the login page was opened from inside the app.
     */
    private boolean loginCreate;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
    }

    public static BtApplication getInstance() {
        return instance;
    }

    public void setLoginCreate(boolean loginCreate) {
        this.loginCreate = loginCreate;
    }
}
