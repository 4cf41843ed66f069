/*
 * Callback that AC_Base invokes with the unchanged arguments of its onActivityResult.
 */
package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * 页面里的Fragment接收Activity的onActivityResult
 */
public interface OnActivityForResultListener {
    void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
