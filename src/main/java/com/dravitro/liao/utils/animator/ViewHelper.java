/*
 * Static wrappers that set a view's pivot for animations.
 */
package com.dravitro.liao.utils.animator;

import android.view.View;

/**
 * 动画用的View属性设置
 */
public class ViewHelper {
    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }
}
