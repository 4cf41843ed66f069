/*
 * Shows a camera preview for one check position and runs a timed scan when the check button is
 * tapped. The position arrives as JSON in the arguments: createBundle builds them and initView
 * parses them. A tap starts a looping scan-line animation and queues a main-thread message. Six
 * seconds later the handler shows the result overlay, and it closes the screen one second after
 * that. Each tap with a position also marks the position as checked and posts a refresh event with
 * its id.
 */
package com.dravitro.liao.activity.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.bean.eventtypes.ET_CheckPosLogic;
import com.dravitro.liao.bean.mac.CheckPosition;
import com.dravitro.liao.customview.CameraSurfaceView;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.Utils_Event;

import org.greenrobot.eventbus.EventBus;

public class CameraCheckFragment extends FG_Common {
    /**
     * Argument key shared by createBundle and initView.
     */
    private static final String ARG_ITEM_JSON = "arg_item_json";
    /**
     * Message id for the delayed scan result; while this message is queued, a scan is in progress.
     */
    private static final int WHAT_CHECKING = 1;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.surface_view)
    CameraSurfaceView mSurfaceView;
    @BindView(R.id.frame_scan)
    FrameLayout mFrameScan;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.tv_check)
    TextView mTvCheck;

    protected CheckPosition mCheckPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.layout_check_camera, container);
        view = addChildView(view, "");
        initView();
        return view;
    }

    /**
     * Callers set the returned bundle as this fragment's arguments, and initView reads the string
     * back.
     */
    public static Bundle createBundle(String arg_item_json) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ITEM_JSON, arg_item_json);
        return bundle;
    }

    private void initView() {
        try {
            // A parse failure is only printed and leaves mCheckPosition null; onViewClicked checks
            // for null before it does anything.
            mCheckPosition = GsonUtils.jsonToClass(getArguments().getString(ARG_ITEM_JSON), CheckPosition.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHeadViewRelativeLayout.setTitle(mCheckPosition.getPosName());
        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0, 22);
        mTvCheck.setBackgroundDrawable(gradientDrawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the camera and removes every queued message and runnable, so neither the delayed
        // result nor the finish runs after the fragment is destroyed.
        if (null != mSurfaceView) {
            mSurfaceView.closeCamera();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ends a scan: the scan line fades out, and the result text and mask overlay fade in.
            if (msg.what == WHAT_CHECKING) {
                mIvScan.animate().alpha(0f).start();
                mTvResult.animate().alpha(1f).start();
                mFrameScan.animate().alpha(1f).start();
                mFrameScan.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_mask));
                // 显示结果1秒后关闭页面
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runnable is posted on the same handler, so
                        // removeCallbacksAndMessages in onDestroy cancels this finish too.
                        finishActivity();
                    }
                }, 1000);
            }
        }
    };

    @OnClick(R.id.tv_check)
    public void onViewClicked() {
        if (null != mCheckPosition) {
            // hasMessages stays true from the tap until the result message is handled, so another
            // tap during those six seconds only shows a toast.
            if (!mHandler.hasMessages(WHAT_CHECKING)) {
                Utils_Event.onEvent("check_scan");
                mIvScan.animate().alpha(1f).start();
                mTvResult.animate().alpha(0f).start();
                // The translate animation is created on the first tap and restarted on later taps,
                // because it stays attached to mIvScan.
                if (null != mIvScan.getAnimation()) {
                    mIvScan.getAnimation().startNow();
                } else {
                    // The line moves from distance above its place to distance below it, which is
                    // 150 dp converted to pixels each way, and restarts every 2000 ms.
                    float distance = Utils_Screen.dpToPx(getActivity(), 75 * 2);
                    TranslateAnimation transAnim = new TranslateAnimation(0f, 0f, -distance, distance);
                    // 设置动画时间
                    transAnim.setDuration(2000);
                    // 设置动画不断次数
                    transAnim.setRepeatCount(Animation.INFINITE);
                    // 设置动画从头重复
                    transAnim.setRepeatMode(TranslateAnimation.RESTART);
                    mIvScan.setAnimation(transAnim);
                    transAnim.startNow();
                }
                mFrameScan.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                // 6秒后显示检测结果
                mHandler.sendEmptyMessageDelayed(WHAT_CHECKING, 3 * 1000 * 2);
                mTvCheck.setText("检测中……");
                mTvCheck.setAlpha(0.6f);
            } else {
                ToastUtil.toast(SApplication.getContext(), "正在检测中……");
            }

            // 发送检测完成的EventBus
            mCheckPosition.setStatus(true);
            // This runs on every tap that has a position, including taps during a scan and before
            // the result shows; subscribers receive TASKID_REFRESH_POS with the position id.
            ET_CheckPosLogic event = new ET_CheckPosLogic(ET_CheckPosLogic.TASKID_REFRESH_POS);
            event.id = mCheckPosition.getId();
            EventBus.getDefault().post(event);
        }
    }
}
