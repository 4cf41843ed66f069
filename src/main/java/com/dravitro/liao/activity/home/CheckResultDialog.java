/*
 * Shows the check result in a full-screen dialog with a transparent window and a single confirm
 * button. onCreateDialog inflates the layout, gives the button a filled background and sets up the
 * window. onActivityCreated then attaches the button's listener, which posts HomeEvent
 * TASKID_CHECK_RESULT and dismisses the dialog. CheckPositionFragment adds the dialog under TAG
 * and finishes its activity when that event arrives.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public class CheckResultDialog extends DialogFragment {

    /**
     * Used as the fragment tag so the host can check whether the dialog is already added.
     */
    public static final String TAG = "CheckResultDialog";

    private TextView tv_sure;

    public static CheckResultDialog newInstance() {
        Bundle bundle = new Bundle();
        CheckResultDialog checkResultDialog = new CheckResultDialog();
        checkResultDialog.setArguments(bundle);

        return checkResultDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_check_result,null);

        tv_sure = view.findViewById(R.id.tv_sure);

        // Builds a rectangle drawable in color_07 for the confirm button's background.
        GradientDrawable sureBg = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,getResources().getColor(R.color.color_07),getResources().getColor(R.color.color_07),0,22);
        tv_sure.setBackgroundDrawable(sureBg);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // A transparent window background means only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Swallow the back key so the dialog can only be closed via the confirm button
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key's down action is consumed. Other keys, and the back key's up
                // action, fall through to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on tv_sure having been set in onCreateDialog, which runs earlier in the fragment
        // lifecycle. Dismissing while allowing state loss avoids a throw if state has already been
        // saved.
        View.OnClickListener onClickListener = v->{
            EventBus.getDefault().post(new HomeEvent(HomeEvent.TASKID_CHECK_RESULT));
            dismissAllowingStateLoss();
        };
        tv_sure.setOnClickListener(onClickListener);

    }

}
