/*
 * Base activity that owns a main-thread Handler whose pending work is dropped on destroy, and
 * forwards onActivityResult to one registered listener, such as a hosted fragment.
 */
package com.common.android.library_common.util_ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity基类
 */
public class AC_Base extends AppCompatActivity {

    /**
     * Subclasses post work here; everything still queued is removed in onDestroy, so delayed
     * runnables do not run against a destroyed activity.
     */
    protected Handler myHandler = new Handler(Looper.getMainLooper());
    protected OnActivityForResultListener onActivityForResultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only one listener is held: a new call replaces the previous one, and null stops the
     * forwarding.
     */
    public void setOnActivityForResultListener(OnActivityForResultListener onActivityForResultListener) {
        this.onActivityForResultListener = onActivityForResultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityForResultListener != null) {
            onActivityForResultListener.activityForResultHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
