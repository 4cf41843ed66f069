/*
 * Builds a title-less Dialog whose content comes from the subclass's dialogView(), called each
 * time onCreateDialog runs. Setting transport before the dialog is created makes the window
 * background transparent, so only the content view's own background shows.
 */
package com.common.android.library_common.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * 对话框Fragment基类，内容由dialogView()提供
 */
public abstract class FG_Dialog_Base extends DialogFragment {

    /**
     * 对话框背景是否透明
     */
    protected boolean transport;

    protected abstract View dialogView();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView());
        if (transport) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
