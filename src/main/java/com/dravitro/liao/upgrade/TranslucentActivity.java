/*
 * Shows a download-progress dialog that the user cannot dismiss, and ends the app once a progress
 * broadcast reports completion. onCreate registers a receiver for
 * NotificationService.ACTION_UPDATE before building the dialog. Each broadcast's "result" extra is
 * repackaged as a MSG_NOTIFICATION message for mHandler, which moves the seek bar. The seek bar
 * listener then slides a percentage label along the bar until it nears the right edge. onDestroy
 * dismisses the dialog and unregisters the receiver, pairing with what onCreate set up.
 */
package com.dravitro.liao.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.dravitro.liao.R;
import com.dravitro.liao.customview.CustomDialog;
import com.dravitro.liao.customview.Download_Progress;
import com.dravitro.liao.customview.TextMoveLayout;

//启动下载dialog进度显示Activity
public class TranslucentActivity extends Activity {
    CustomDialog mDownloadDialog;
    private static final int MSG_NOTIFICATION = 3;

    private ViewGroup.LayoutParams layoutParams;
    Download_Progress seek_bar;
    private float moveStep;
    private int progressWidth;
    private TextView text;
    TextMoveLayout textMoveLayout;
    /**
     * Messages are handled on the looper of the thread that created the activity, so seek bar and
     * dialog changes happen there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_NOTIFICATION) {
                int result = msg.getData().getInt("result");
                int fileTotalSize = msg.getData().getInt("fileTotalSize");
                seek_bar.setProgress(result);
                // Only an exact value of 100 closes the dialog, finishes the activity and ends the
                // process; anything lower just moves the bar.
                if (result == 100) {
                    //取消dialog
                    mDownloadDialog.dismiss();
                    TranslucentActivity.this.finish();
                    System.exit(0);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any content is added to the window, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationService.ACTION_UPDATE);
        // Unregistered in onDestroy; this registration and that call must stay paired.
        registerReceiver(broadcastReceiver, filter);
        showDownloadDialog();//显示下载dialog
    }

    //下载进度dialog显示
    private void showDownloadDialog() {
        // Dismisses any earlier dialog so repeated calls do not stack dialogs.
        if (mDownloadDialog != null) mDownloadDialog.dismiss();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
        textMoveLayout = view.findViewById(R.id.move_group);
        // Example: with a screen width of 1080 and getDensityDpi returning 3, progressWidth is
        // 1080 - 360 = 720.
        progressWidth = (int) (Utils_Screen.getScreenWidth(this) - (Utils_Screen.getDensityDpi(this) * 120));
        text = new TextView(this);
        text.setTextColor(this.getResources().getColor(R.color.color_06));
        text.setTextSize(14);
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textMoveLayout.addView(text, layoutParams);
        text.layout(0, 20, progressWidth, 80);//初始化显示区域
        // Pixels the label moves per percent; with progressWidth 720 this is 7.2 * 0.8 = 5.76, so
        // at 50% the label's left edge sits at 288.
        moveStep = (float) ((progressWidth / 100.0F) * 0.8);
        seek_bar = view.findViewById(R.id.seek_bar);
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                int moveDis = (int) (moveStep * progress);
                // With progressWidth 720 and a density value of 3, the limit is 720 - 270 = 450;
                // progress 78 gives 449 and keeps moving, progress 79 gives 455 and freezes the
                // label's position while its text still updates.
                if (moveDis >= progressWidth - Utils_Screen.getDensityDpi(TranslucentActivity.this) * 90) {
                    //判断进度到头
                    maxMoveProgress = true;
                } else {
                    maxMoveProgress = false;
                }
                if (!maxMoveProgress) {
                    text.layout((int) (moveStep * progress), 20, progressWidth, 80);
                }
                text.setText(progress + "%");
            }
        });
        text.setText("0%");
        // Neither outside touches nor back can close it, so only the handler at 100 or onDestroy
        // removes it.
        mDownloadDialog = new CustomDialog(this, R.style.family_dialog_theme, view, Gravity.CENTER, 4);
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
    }

    /**
     * Recomputed on every progress change; it only decides whether the label is repositioned.
     */
    boolean maxMoveProgress = false;
    //广播接受者，接收下载状态，更新进度条
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 拿进度，更新UI
            int result = intent.getIntExtra("result", 0);
            int fileTotalSize = intent.getIntExtra("fileTotalSize", 0);
            // Missing extras default to 0, which simply sets the bar to 0; a delay of 0 queues the
            // message right away.
            Message msg = new Message();
            msg.what = MSG_NOTIFICATION;
            msg.getData().putInt("result", result);
            msg.getData().putInt("fileTotalSize", fileTotalSize);
            mHandler.sendMessageDelayed(msg, 0);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity.
        mDownloadDialog.dismiss();
        unregisterReceiver(broadcastReceiver);
    }
}
