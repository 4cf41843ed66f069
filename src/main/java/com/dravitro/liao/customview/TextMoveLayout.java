/*
 * Measures its children at unlimited height and makes itself tall enough for the tallest child, or
 * for the lowest child bottom the caller has already set. Child positions are left entirely to
 * outside calls.
 */
package com.dravitro.liao.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 跟随进度移动文字的容器：子View的位置由调用方用 child.layout(...) 直接指定，
 * 这里布局时不再改动它们。
 */
public class TextMoveLayout extends ViewGroup {

    public TextMoveLayout(Context context) {
        super(context);
    }

    public TextMoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextMoveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED height lets each child report its natural height, whatever limit this
        // container has.
        measureChildren(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // getBottom reflects a position the caller assigned, so a child that was moved down
            // still fits. For example, a 30px child placed with its bottom at 50 counts as 50.
            height = Math.max(height, Math.max(child.getMeasuredHeight(), child.getBottom()));
        }
        // The width comes only from the suggested minimum, resolved against the parent's spec. The
        // children's widths are not used.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
