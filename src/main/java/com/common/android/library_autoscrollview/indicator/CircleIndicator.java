/*
 * Draws one dot per page in a row and fills the dot of the current page; callers pass position and
 * count through setPosition, which triggers a redraw. Each dot gets a translucent fill and, while
 * the stroke width is above zero, a white outline, and the current dot is then painted over in the
 * fill colour. Dot centres sit four radii apart, and the row is centred between the paddings
 * unless centring is turned off.
 */
package com.common.android.library_autoscrollview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点指示器：每页一个圆点，当前页填充
 */
public class CircleIndicator extends View {

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private boolean mCentered = true;
    private int mCount;
    private int mPosition;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The radius is 3 dp, so at the spacing onDraw uses the dot centres are 12 dp apart.
        mRadius = 3 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(Color.argb(126, 255, 255, 255));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(Color.WHITE);
        mPaintStroke.setStrokeWidth(density);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setPageColor(int pageColor) {
        mPaintPage.setColor(pageColor);
        invalidate();
    }

    /**
     * The width is in pixels; 0 stops the outline from being drawn.
     */
    public void setStrokeWidth(int strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * 当前页和总页数
     */
    public void setPosition(int position, int count) {
        mPosition = position;
        mCount = count;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot plus one diameter of gap between neighbours, matching onDraw: 3 dots of radius
        // 3 dp give 18 + 12 = 30 dp plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + (mCount - 1) * mRadius * 2 + 1);
        // Leaves room for the stroke on both sides of the dot.
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + mPaintStroke.getStrokeWidth() * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float spacing = mRadius * 4;
        float totalWidth = (mCount - 1) * spacing + 2 * mRadius;
        // startX is the centre of the first dot, not its left edge.
        float startX = getPaddingLeft() + mRadius;
        if (mCentered) {
            startX += (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        }
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            float cx = startX + i * spacing;
            canvas.drawCircle(cx, cy, mRadius, mPaintPage);
            if (mPaintStroke.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
            }
        }
        // Drawn last so the filled dot covers the translucent fill and outline at the current
        // position.
        canvas.drawCircle(startX + mPosition * spacing, cy, mRadius, mPaintFill);
    }
}
