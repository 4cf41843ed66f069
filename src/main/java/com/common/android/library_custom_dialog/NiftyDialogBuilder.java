package com.common.android.library_custom_dialog;

import android.content.Context;

/**
 * The app's dialog builder: the served niftydialogeffects builder (same with* and set* methods),
 * kept as one shared instance per Context until destory() drops it.
 */
public class NiftyDialogBuilder extends com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder {

    private static NiftyDialogBuilder instance;
    private static Context instanceContext;

    private boolean syncingCancelable;

    public NiftyDialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The served builder dismisses on a tap on the dimmed area by its own flag; this keeps that
     * flag equal to the Dialog setting, so setCanceledOnTouchOutside(false) also stops that tap.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (!syncingCancelable) {
            syncingCancelable = true;
            isCancelableOnTouchOutside(cancel);
            syncingCancelable = false;
        }
    }

    public static NiftyDialogBuilder getInstance(Context context) {
        if (instance == null || instanceContext != context) {
            instance = new NiftyDialogBuilder(context, com.gitonway.lee.niftymodaldialogeffects.lib.R.style.dialog_untran);
            instanceContext = context;
        }
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance starts from a fresh dialog.
     */
    public static void destory() {
        instance = null;
        instanceContext = null;
    }
}
