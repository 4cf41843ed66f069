/*
 * A ViewGroup that holds a header TextView and one scrollable content child, and stacks the header
 * directly above the content. Both are shifted down by mOffset. onInterceptTouchEvent takes over a
 * gesture only when the content is already at its top and the finger has moved down past the touch
 * slop. onTouchEvent then turns the finger distance into mOffset and updates the header hint. On
 * release it either starts refreshing at the full header height or snaps back to 0. Every change
 * of position goes through moveTo, which stores mOffset and requests a new layout, so onLayout
 * positions both children.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 下拉刷新容器：包住一个可滚动的子View，内容滚到顶部后继续下拉，超过头部高度松手即刷新
 */
public class PullRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * The finger distance is halved: a 200 px drag moves the content 100 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private final TextView mHeaderView;
    /**
     * The header is 56 dp tall, e.g. 112 px at density 2, and that height is also the threshold
     * for refreshing.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private View mTarget;
    private OnRefreshListener mOnRefreshListener;
    private boolean mPullDataEnable = true;
    /**
     * While this is true both touch methods return false, so a refresh in progress cannot be
     * dragged.
     */
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * mInitialY is the Y from which the drag is measured; mOffset is how far the header and
     * content are pushed down, in px.
     */
    private float mInitialY;
    private int mOffset;
    private String mLastRefreshTime;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (56 * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(getResources().getColor(R.color.lib_ui_text_gray));
        mHeaderView.setTextSize(13);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullDataEnable(boolean enable) {
        this.mPullDataEnable = enable;
    }

    /**
     * These two methods are package-private, for use by classes in this package such as XListView.
     */
    boolean isPullDataEnable() {
        return mPullDataEnable;
    }

    void setLastRefreshTime(String time) {
        this.mLastRefreshTime = time;
    }

    /**
     * 显示或结束刷新状态（不回调监听）
     */
    public void setRefreshing(boolean refreshing) {
        // setRefreshing(true) parks the header fully open; false snaps it shut with no animation.
        mRefreshing = refreshing;
        if (refreshing) {
            mHeaderView.setText(R.string.lib_ui_refreshing);
            moveTo(mHeaderHeight);
        } else {
            moveTo(0);
        }
    }

    /**
     * The target is the first child that is not the header. It is cached once found, so a child
     * added or replaced later is not picked up.
     */
    private View getTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
        return mTarget;
    }

    /**
     * Nothing moves until the next layout pass, which onLayout performs using mOffset.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        requestLayout();
    }

    private void updateHeaderText() {
        // The hint turns to "release" once mOffset reaches the header height. Any last refresh
        // time is added on a second line.
        String text = getResources().getString(mOffset >= mHeaderHeight ? R.string.lib_ui_release_to_refresh : R.string.lib_ui_pull_to_refresh);
        if (mLastRefreshTime != null && mLastRefreshTime.length() > 0) {
            text = text + "\n" + mLastRefreshTime;
        }
        mHeaderView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure gives this view the size from its parent's specs. Both children are then
        // measured to exact sizes, so the content always fills the inner area.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        View target = getTarget();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // At offset 0 the header lies just above the top padding, from top minus 56 dp to top. At
        // offset equal to its height it is fully in view.
        mHeaderView.layout(left, top + mOffset - mHeaderHeight, left + width, top + mOffset);
        View target = getTarget();
        if (target != null) {
            // The content keeps its full height while shifted, so its bottom moves past the
            // layout's bottom by mOffset.
            target.layout(left, top + mOffset, left + width, top + mOffset + height);
        }
    }

    private boolean canChildScrollUp() {
        View target = getTarget();
        // canScrollVertically(-1) is true while the content is not yet at its top.
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN resets the state before the early returns below, so every gesture starts fresh.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitialY = ev.getY();
            mBeingDragged = false;
        }
        if (!mPullDataEnable || mRefreshing) {
            return false;
        }
        if (canChildScrollUp()) {
            // 内容还没滚到顶部，从滚到顶部的位置开始算下拉距离
            mInitialY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop starts a drag; upward moves never do.
                if (ev.getY() - mInitialY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent. mInitialY is not reset
        // there, so the offset includes the slop distance.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPullDataEnable || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN arrives here only when no child consumed it; returning true keeps the
                // following events coming.
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Upward moves are clamped at 0 and there is no upper limit: a 300 px pull gives a
                // 150 px offset.
                int offset = (int) Math.max(0, (ev.getY() - mInitialY) * DRAG_RATE);
                moveTo(offset);
                updateHeaderText();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // A release at or beyond the header height starts a refresh and calls the
                // listener. Anything shorter snaps back at once.
                if (mOffset >= mHeaderHeight) {
                    setRefreshing(true);
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                return true;
        }
        return false;
    }
}
