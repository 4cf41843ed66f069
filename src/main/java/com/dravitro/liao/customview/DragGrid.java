/*
 * Grid whose items are reordered by long-press and drag. The down point is recorded before the
 * grid handles it, so a long press can snapshot the cell and the finger's offset inside it. While
 * mDragPosition is valid, every touch is consumed: moves swap adapter items, and up or cancel ends
 * the drag. The adapter must be a DragNewsAdapter.
 */
package com.dravitro.liao.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dravitro.liao.customview.adapter.DragNewsAdapter;

/**
 * 可拖动排序的网格：长按一项后拿起它，拖过别的格子时与其交换位置（DragNewsAdapter.exchange），
 * 松手后若顺序变了则回调 DragEndListener.dragEnd()。单击仍走 OnItemClickListener。
 */
public class DragGrid extends GridView {

    public interface DragEndListener {
        void dragEnd();
    }

    private DragEndListener mDragEndListener;
    /**
     * 拖动中的项当前所在位置；不拖动时为 INVALID_POSITION
     */
    private int mDragPosition = INVALID_POSITION;
    /**
     * Set once any swap happens in the current drag; it decides whether dragEnd fires.
     */
    private boolean mMoved;
    private Bitmap mDragBitmap;
    private int mTouchX;
    private int mTouchY;
    /**
     * 手指相对被拿起的格子左上角的偏移
     */
    private int mOffsetX;
    private int mOffsetY;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so no item click follows.
                startDrag(view, position);
                return true;
            }
        });
    }

    public void setDragEndListener(DragEndListener dragEndListener) {
        mDragEndListener = dragEndListener;
    }

    private void startDrag(View view, int position) {
        view.setPressed(false);
        // Clamped to at least 1px because createBitmap throws on a zero width or height.
        mDragBitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(mDragBitmap));
        // Example: a down at (130, 260) on a cell at left 100, top 200 gives offset (30, 60), so
        // the snapshot is drawn at the finger minus (30, 60).
        mOffsetX = mTouchX - view.getLeft();
        mOffsetY = mTouchY - view.getTop();
        mDragPosition = position;
        mMoved = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down point is kept here; startDrag has no event of its own and uses it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchX = (int) ev.getX();
            mTouchY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        mTouchX = (int) ev.getX();
        mTouchY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: dragging item 2 over item 5 swaps them, and the next swap starts from
                // 5.
                int target = pointToPosition(mTouchX, mTouchY);
                // Gaps between cells give INVALID_POSITION and are skipped.
                if (target != INVALID_POSITION && target != mDragPosition) {
                    ((DragNewsAdapter) getAdapter()).exchange(mDragPosition, target);
                    mDragPosition = target;
                    mMoved = true;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void stopDrag() {
        mDragPosition = INVALID_POSITION;
        if (mDragBitmap != null) {
            mDragBitmap.recycle();
            mDragBitmap = null;
        }
        invalidate();
        // Runs after the state is reset, so the listener sees the final order with no drag in
        // progress.
        if (mMoved && mDragEndListener != null) {
            mDragEndListener.dragEnd();
        }
        mMoved = false;
    }

    /**
     * 拖动中的项原位置留空，由跟随手指的图像代替
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Returning false skips the child, leaving that slot empty during the drag.
        if (mDragPosition != INVALID_POSITION && getPositionForView(child) == mDragPosition) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDragBitmap != null) {
            // Drawn after the children so the snapshot stays on top of them.
            canvas.drawBitmap(mDragBitmap, mTouchX - mOffsetX, mTouchY - mOffsetY, null);
        }
    }
}
