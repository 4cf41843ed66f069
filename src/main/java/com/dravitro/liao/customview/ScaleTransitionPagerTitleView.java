/*
 * A pager title that the MagicIndicator navigator drives through IPagerTitleView. onSelected and
 * onDeselected set the final color and typeface. While a swipe is in progress, onLeave and onEnter
 * blend the color with a shared ArgbEvaluator and scale the text linearly between 1 and mMinScale
 * as the fraction goes from 0 to 1. Both colors are 0 until their setters are called.
 */
package com.dravitro.liao.customview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 指示器标题：选中时为 selectedColor、原大小（可加粗），未选中时为 normalColor、缩小到 minScale；
 * 翻页过程中颜色和大小随滑动比例渐变。
 */
public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private int mNormalColor;
    private int mSelectedColor;
    /**
     * The scale of an unselected title: 0.75 shrinks it to three quarters of its size.
     */
    private float mMinScale = 0.75f;
    private boolean mBoldTextWhenSelected;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public void setBoldTextWhenSelected(boolean boldTextWhenSelected) {
        mBoldTextWhenSelected = boldTextWhenSelected;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The scale is not changed here, so it stays at whatever onEnter or onLeave last set.
        setTextColor(mSelectedColor);
        if (mBoldTextWhenSelected) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        if (mBoldTextWhenSelected) {
            setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0 this gives mSelectedColor, and at 1 it gives mNormalColor.
        // ArgbEvaluator returns an Integer for int inputs, which is why the cast works.
        setTextColor((Integer) ARGB_EVALUATOR.evaluate(leavePercent, mSelectedColor, mNormalColor));
        // Example with mMinScale 0.75: leavePercent 0.4 gives 1 + (-0.25 × 0.4) = 0.9.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) ARGB_EVALUATOR.evaluate(enterPercent, mNormalColor, mSelectedColor));
        // The reverse of onLeave: enterPercent 0.4 with mMinScale 0.75 gives 0.75 + 0.25 × 0.4 =
        // 0.85.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    private void setScale(float scale) {
        // Both axes get the same factor, so the text keeps its proportions.
        setScaleX(scale);
        setScaleY(scale);
    }
}
