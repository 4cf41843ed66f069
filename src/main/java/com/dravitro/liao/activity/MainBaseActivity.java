/*
 * Base activity that registers itself on the event bus in onCreate, unregisters in onDestroy
 * before the superclass teardown, and forwards every activity result to a single listener set
 * through setOnActivityForResultListener.
 */
package com.dravitro.liao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.OnActivityForResultListener;
import com.dravitro.liao.bean.eventtypes.ET_AC_Main_Base;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBaseActivity extends AC_Base{
    protected OnActivityForResultListener mOnActivityForResultListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventType.registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        EventType.unRegisterEventBus(this);

        super.onDestroy();
    }

    /**
     * Empty handler for ET_AC_Main_Base events; it also gives this class a subscriber method,
     * which EventBus requires of any registered object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_Base logic) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the most recently set listener receives results; with none set, results stop at the
        // superclass.
        if (mOnActivityForResultListener != null) {
            mOnActivityForResultListener.activityForResultHandler(requestCode, resultCode, data);
        }
    }
    @Override
    public void setOnActivityForResultListener(OnActivityForResultListener onActivityForResultListener) {
        this.mOnActivityForResultListener = onActivityForResultListener;
    }
}
