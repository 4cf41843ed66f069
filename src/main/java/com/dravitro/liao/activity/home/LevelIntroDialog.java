/*
 * Shows a full-window dialog from the dialog_level_intro layout, and tv_sure is its only wired
 * control, which closes it. onCreateDialog inflates the layout, styles the button, and sets the
 * window and cancel behaviour. It also keeps the tv_sure reference, which onActivityCreated uses
 * later to attach the click listener.
 */
package com.dravitro.liao.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;

public class LevelIntroDialog extends DialogFragment {

    public static final String TAG = "LevelIntroDialog";
    private TextView tv_sure;


    /**
     * Builds the dialog with an empty arguments Bundle; nothing is read back from it.
     */
    public static LevelIntroDialog newInstance() {
        Bundle args = new Bundle();
        LevelIntroDialog fragment = new LevelIntroDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_level_intro, null);
        tv_sure = view.findViewById(R.id.tv_sure);

        // Both colour arguments are color_07, so the button gets a one-colour RECTANGLE background
        // from Utils_Shape in place of its layout background.
        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0f, 22);
        tv_sure.setBackgroundDrawable(gradientDrawable);


        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog frame colour around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Width and height MATCH_PARENT make the window cover the screen; these fields are written
        // on the window's own attributes object.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Returning true for the back key's ACTION_DOWN consumes it, so back does not close this
        // dialog; touching outside or tapping tv_sure still does.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });


        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View.OnClickListener onClickListener = view -> {
            // dismissAllowingStateLoss closes the dialog even after the host's state has been
            // saved, where plain dismiss would throw.
            dismissAllowingStateLoss();
        };

        tv_sure.setOnClickListener(onClickListener);


    }


}
