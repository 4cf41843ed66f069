/*
 * Builds a titleless dialog around a given content view and sizes its window from the screen
 * width.
 */
package com.dravitro.liao.customview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 以给定主题显示一个自定义内容View的对话框。
 * 窗口横向铺满，左右各留 marginDp 的边距，按 gravity 放置。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, View content, int gravity, int marginDp) {
        super(context, theme);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                context.getResources().getDisplayMetrics());
        // Example: a 1080px-wide screen at density 3 with marginDp 16 gives margin 48px, so width
        // 1080 - 96 = 984px.
        params.width = context.getResources().getDisplayMetrics().widthPixels - 2 * margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        // Writes the changed attributes back so the window applies them.
        window.setAttributes(params);
    }
}
