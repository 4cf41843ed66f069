/*
 * Shows a full-window dialog from dialog_wifi_hint with two buttons: tv_ok opens the system Wi-Fi
 * settings and tv_cancel does not, but either one closes the dialog. Back presses and outside
 * touches do not close it, so a button tap is the user's way out. onCreateDialog stores both
 * button views, and onActivityCreated later gives them one shared listener.
 */
package com.dravitro.liao.activity.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.dravitro.liao.R;

public class WifiHintDialog extends DialogFragment {

    public static final String TAG = "WifiHintDialog";
    private TextView tv_cancel;
    private TextView mTvOk;


    public static WifiHintDialog newInstance() {
        Bundle args = new Bundle();
        WifiHintDialog fragment = new WifiHintDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wifi_hint, null);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        mTvOk = view.findViewById(R.id.tv_ok);


        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // Cancel and outside-touch are both switched off, unlike LevelIntroDialog, so only the two
        // buttons dismiss this dialog from the user's side.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for back ACTION_DOWN consumes the key before the dialog sees it.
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
            // Only tv_ok has a case; a tv_cancel click matches no case and goes straight to the
            // dismiss below.
            switch (view.getId()) {
                case R.id.tv_ok:
                    // FLAG_ACTIVITY_NEW_TASK starts the Settings screen in its own task rather
                    // than on this app's back stack.
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
            }
            // Runs for both buttons after the switch; dismissAllowingStateLoss avoids an exception
            // if the host's state was already saved.
            dismissAllowingStateLoss();
        };

        tv_cancel.setOnClickListener(onClickListener);
        mTvOk.setOnClickListener(onClickListener);


    }


}
