/*
 * Shows an ID-card keypad in a full-width dialog pinned to the bottom of the screen. Each key
 * press becomes an ET_PersonSpecailLogic event posted on the default EventBus, and the screen that
 * owns the input field subscribes and applies it. Digits and the space key post an update carrying
 * text, delete posts a delete task, and dismissal posts a close task.
 */
package com.dravitro.liao.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_common.fragment.FG_Dialog_Base;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_PersonSpecailLogic;
import com.dravitro.liao.customview.KeyBoardView;

import org.greenrobot.eventbus.EventBus;

public class FG_KeyBoard_Dialog extends FG_Dialog_Base implements KeyBoardView.KeyboardListener {
    /**
     * Puts the given number in an argument Bundle under the key "idcard".
     */
    public static Bundle createBundle(String idCard) {
        Bundle args = new Bundle();
        args.putString("idcard", idCard);
        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.BottomDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialogView builds the keypad and registers this fragment as its listener, so key
        // callbacks arrive once the dialog is showing.
        mDialog.setContentView(dialogView());
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        return mDialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted on every dismissal, including taps outside the dialog, so subscribers learn that
        // the keypad closed however it was closed.
        EventBus.getDefault().post(new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE));
        super.onDismiss(dialog);
    }

    @Override
    protected View dialogView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_keyboard_dialog, null);
        KeyBoardView view_key = view.findViewById(R.id.ll_keyboard);
        view_key.setKeyBoardType(KeyBoardView.TYPE_ID_CARD);
        view_key.setListener(this);
        return view;
    }

    @Override
    public void clickNumber(int number) {
        ET_PersonSpecailLogic event = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // The digit travels as text; for example, a press on 7 sends input "7".
        event.input = String.valueOf(number);
        EventBus.getDefault().post(event);
    }

    @Override
    public void clickDelete() {
        ET_PersonSpecailLogic event = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_DELETE_IDCARD);
        EventBus.getDefault().post(event);
    }

    @Override
    public void clickSpace() {
        ET_PersonSpecailLogic event = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // The space key sends the letter X rather than a space character.
        event.input = "X";
        EventBus.getDefault().post(event);
    }

}
