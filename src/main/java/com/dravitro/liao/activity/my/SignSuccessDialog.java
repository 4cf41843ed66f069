/*
 * 签到成功弹窗的实现: shows a full-screen dialog with a transparent window. Its confirm button posts an
 * ET_SignSpecailLogic event carrying TASKID_SIGN_LOOK_VIDEO on the default EventBus and then
 * closes the dialog, while the close icon only closes it. The views are looked up in
 * onCreateDialog and their listeners are attached in onActivityCreated, so the listener code
 * depends on the fragment lifecycle running onCreateDialog first. Whatever handles the posted
 * event lives elsewhere; this class only announces the choice.
 */
package com.dravitro.liao.activity.my;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_SignSpecailLogic;

import org.greenrobot.eventbus.EventBus;

/*
 * 签到成功弹窗
 * */
public class SignSuccessDialog extends DialogFragment {
  public static final String TAG = "SignSuccessDialog";
  private TextView tv_sure;
  private ImageView iv_close;
  /**
   * Builds the fragment with an empty argument bundle, so it carries no per-instance data.
   */
  public static SignSuccessDialog newInstance() {
    Bundle bundle = new Bundle();
    SignSuccessDialog fragment = new SignSuccessDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sign_success, null);
    // The field is named tv_sure but holds the view with id tv_video_look, the button that leads
    // to the video task.
    tv_sure=view.findViewById(R.id.tv_video_look);
    iv_close=view.findViewById(R.id.iv_close);
    // The confirm button gets a rectangle drawable built with color_18 for both color arguments of
    // the shape helper.
    GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(),
        Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_18),
        getResources().getColor(R.color.color_18), 0, 22);
    tv_sure.setBackgroundDrawable(drawable);
    dialog.setContentView(view);
    Window window = dialog.getWindow();
    // A transparent window background together with match-parent width and height lets the
    // inflated layout decide everything that is drawn across the screen.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.gravity = Gravity.CENTER;
    params.height=ViewGroup.LayoutParams.MATCH_PARENT;
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    // Returning true for the back key's down event consumes it, so the back key does not close the
    // dialog; a touch outside still cancels it because setCanceledOnTouchOutside(true) is set
    // above.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
          return true;
        } else {
          return false;
        }
      }
    });

    return dialog;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The event is posted before the dialog is dismissed, so subscribers receive it even though
    // the dialog then goes away.
    tv_sure.setOnClickListener(v->{
      EventBus.getDefault().post(new ET_SignSpecailLogic(ET_SignSpecailLogic.TASKID_SIGN_LOOK_VIDEO));
      // dismissAllowingStateLoss closes the dialog even if the host has already saved its state,
      // where a plain dismiss would throw.
      dismissAllowingStateLoss();
    });
    iv_close.setOnClickListener(v -> {
      dismissAllowingStateLoss();
    });

  }

}
