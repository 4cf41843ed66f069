/*
 * Shows download progress on a seek bar that ignores touches.
 */
package com.dravitro.liao.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 下载进度条：只显示进度，用户不能拖动。
 */
public class Download_Progress extends SeekBar {

    public Download_Progress(Context context) {
        super(context);
    }

    public Download_Progress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Download_Progress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling the superclass drops every touch, so the thumb never
        // moves by hand and only code setting progress changes it; the event goes back to the
        // parent.
        return false;
    }
}
