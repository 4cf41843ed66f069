package com.common.android.library_common.http;

/**
 * Told when the user cancels the progress dialog of a request.
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
