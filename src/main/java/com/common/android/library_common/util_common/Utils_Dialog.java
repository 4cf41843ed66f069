/*
 * Keeps a single loading Dialog in a static field shared by every caller. showProgressDialog first
 * dismisses any dialog it showed earlier, so at most one is on screen. dismessProgressDialog
 * closes it and drops the reference.
 */
package com.common.android.library_common.util_common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.common.android.library_common.R;
import com.common.android.library_common.http.ProgressCancelListener;

/**
 * The one "loading" dialog shown while a request runs. Cancelling it (back key) tells the
 * listener, which stops the request.
 */
public class Utils_Dialog {

    private static Dialog progressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, null);
    }

    public static void showProgressDialog(Context context, final ProgressCancelListener listener) {
        // Closing the previous dialog first keeps the single-instance rule, even when the previous
        // one belongs to another screen's context.
        dismessProgressDialog();
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.lib_progress_dialog);
        // Touching outside does not close it, but the back key does, and only that cancel reaches
        // the listener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        if (listener != null) {
            // The listener is called on cancel only; dismessProgressDialog dismisses without
            // cancelling, so it never calls onCancelProgress.
            progressDialog.setOnCancelListener(dialog -> listener.onCancelProgress());
        }
        progressDialog.show();
    }

    public static void dismessProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was already hidden.
        progressDialog = null;
    }
}
