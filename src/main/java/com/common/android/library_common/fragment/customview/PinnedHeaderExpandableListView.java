/*
 * ExpandableListView that draws a header view, supplied by OnHeaderUpdateListener, over the top of
 * the list for the group of the first visible row. The header is measured and laid out with the
 * list and drawn after the rows. On each scroll, refreshHeader repositions the header, shifting it
 * up when the next group's row reaches it, and asks the listener to fill it. dispatchTouchEvent
 * turns a tap on the header into a group click.
 */
package com.common.android.library_common.fragment.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的ExpandableListView：滚动时当前分组的标题停在列表顶部，下一个分组到达时被推上去
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /**
         * 固定在顶部的标题View
         */
        ViewGroup getPinnedHeader();

        void updatePinnedHeader(ViewGroup headerView, int firstVisibleGroupPos);

        void updatePinnedHeaderPosition(int left, int top, int right, int bottom);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private OnGroupClickListener mGroupClickListener;
    private ViewGroup mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    /**
     * When false, touches on the header go straight to the list.
     */
    private boolean mHeaderGroupClickable = true;
    /**
     * Set on a down inside the header and cleared on a down elsewhere; an up counts as a header
     * tap only while this still points at the header and moved less than the touch slop from
     * mDownY.
     */
    private View mTouchTarget;
    private int mDownY;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // A null listener clears the header, so measure, layout and draw skip it.
        if (listener == null) {
            mHeaderView = null;
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        mHeaderView = listener.getPinnedHeader();
        // Group of the first visible row; when it is negative, the header is not filled yet.
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (firstVisibleGroupPos >= 0) {
            listener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
        // Layout is requested so that onMeasure sizes the new header before it is drawn.
        requestLayout();
        postInvalidate();
    }

    /**
     * @param isHeaderGroupClickable 点击固定的标题时是否展开/收起该分组
     */
    public void setOnGroupClickListener(OnGroupClickListener onGroupClickListener, boolean isHeaderGroupClickable) {
        mHeaderGroupClickable = isHeaderGroupClickable;
        mGroupClickListener = onGroupClickListener;
        super.setOnGroupClickListener(onGroupClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // Measured with the list's own specs; mHeaderWidth and mHeaderHeight feed every later
        // layout call.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        int top = mHeaderView.getTop();
        // Keeps the current top, which refreshHeader may have made negative, and only refreshes
        // the size.
        mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderView != null) {
            // Drawn after the rows so that it sits on top of them.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        // Only touches within the header's current vertical span are considered; x is not checked.
        if (mHeaderView != null && mHeaderGroupClickable && y >= mHeaderView.getTop() && y <= mHeaderView.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mTouchTarget = mHeaderView;
                mDownY = y;
            } else if (ev.getAction() == MotionEvent.ACTION_UP && mTouchTarget == mHeaderView
                    && Math.abs(y - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // A matching up (same target, moved less than the touch slop) is treated as a tap
                // on the header.
                mTouchTarget = null;
                // 取消列表自身对这次点击的处理，改为点击固定的标题
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                clickHeader((int) ev.getX(), y);
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchTarget = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickHeader(int x, int y) {
        // The row under the tap point decides the group, through its packed position.
        int pos = pointToPosition(x, y);
        if (pos == INVALID_POSITION) {
            return;
        }
        int groupPosition = getPackedPositionGroup(getExpandableListPosition(pos));
        if (groupPosition == -1) {
            return;
        }
        // A listener that returns true takes over; otherwise the group toggles and
        // setSelectedGroup scrolls it to the top.
        boolean handled = mGroupClickListener != null
                && mGroupClickListener.onGroupClick(this, mHeaderView, groupPosition, getExpandableListAdapter().getGroupId(groupPosition));
        if (!handled) {
            if (isGroupExpanded(groupPosition)) {
                collapseGroup(groupPosition);
            } else {
                expandGroup(groupPosition);
            }
            setSelectedGroup(groupPosition);
        }
    }

    protected void refreshHeader() {
        if (mHeaderView == null || mHeaderUpdateListener == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // The row just after the first visible one shows whether the next group's row is about to
        // meet the header.
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));

        if (group == firstVisibleGroupPos + 1) {
            // 下一个分组的标题到达顶部，把当前标题推上去
            View view = getChildAt(1);
            if (view == null) {
                return;
            }
            // The push distance is the overlap; e.g. a header 48 high with the next row's top at
            // 30 moves the header to -18..30.
            if (view.getTop() <= mHeaderHeight) {
                int delta = mHeaderHeight - view.getTop();
                mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
            } else {
                mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            }
        } else {
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        }
        mHeaderUpdateListener.updatePinnedHeaderPosition(mHeaderView.getLeft(), mHeaderView.getTop(), mHeaderView.getRight(), mHeaderView.getBottom());
        if (firstVisibleGroupPos >= 0) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Empty lists skip the refresh, so the header stays where it was.
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }
}
