/*
 * Draws a vertical picker by building an off-screen LinearLayout of item views around currentItem
 * and shifting it on the canvas by scrollingOffset. Drags call doScroll directly. Flings run the
 * Scroller, and computeScroll feeds each step of it to doScroll. Whenever the offset crosses a row
 * boundary, doScroll moves currentItem and rebases the offset. When motion ends, justify starts a
 * short scroll that brings the offset back to 0 or on to the next row. Any change that can alter
 * the rows sets itemsDirty, so the next onDraw rebuilds them.
 */
package com.dravitro.liao.customview.wv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示 VISIBLE_ITEMS 项，当前项居中。上下拖动或快速滑动切换当前项，
 * 松手后对齐到最近的一项；当前项变化时通知 OnWheelChangedListener。
 * 非循环模式下当前项限制在 [0, 项数) 内。
 */
public class WheelView extends View {
    /**
     * VISIBLE_ITEMS / 2 + 1 gives 3 extra rows on each side, so buildItems makes seven views. That
     * is enough to cover the partly visible rows while scrolling.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * The duration, in ms, of the snap scroll that justify starts.
     */
    private static final int JUSTIFY_DURATION = 300;
    /**
     * The row height used when there are no items or when item 0 measures 0 tall.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private Drawable wheelBackground;
    private Drawable wheelForeground;

    /**
     * 当前项上下各 VISIBLE_ITEMS / 2 + 1 项的View，画的时候整体平移
     */
    private final LinearLayout itemsLayout;
    /**
     * itemsLayout 第一个子View对应的位置
     */
    private int firstItem;
    /**
     * Starts true so that the first onDraw builds the rows.
     */
    private boolean itemsDirty = true;
    /**
     * Assigned only in buildItems, so it is 0 until the first draw. doScroll and justify do
     * nothing while it is 0.
     */
    private int itemHeight;
    /**
     * 当前项偏离居中位置的像素；正值表示内容向下移动（露出前面的项）
     */
    private int scrollingOffset;

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The last Scroller y seen by computeScroll. It is reset to 0 before every fling or snap,
     * because both start at y 0, so only the per-frame difference reaches doScroll.
     */
    private int lastScrollY;
    /**
     * True while the Scroller is running a snap from justify rather than a fling. It tells
     * computeScroll not to snap again when the scroll ends.
     */
    private boolean justifying;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap so that the finger takes over.
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so its negation is positive
                // when the finger moves down, which matches the sign of scrollingOffset.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = viewAdapter.getItemsCount();
                // The pixel bounds of the total travel. Moving down by currentItem rows reaches
                // item 0, and moving up by count-1-currentItem rows reaches the last item. For
                // example, item 2 of 10 with 40px rows allows +80 to -280. Cyclic mode uses half
                // of Integer.MAX_VALUE as an almost unbounded limit.
                int maxY = isCyclic ? Integer.MAX_VALUE / 2 : currentItem * itemHeight;
                int minY = isCyclic ? -Integer.MAX_VALUE / 2 : -(count - 1 - currentItem) * itemHeight;
                lastScrollY = 0;
                justifying = false;
                // The fling starts at y 0 with no x motion. computeScroll turns its positions into
                // doScroll deltas.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, minY, maxY);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A partial offset refers to the old adapter's rows, so it is dropped. currentItem is
        // kept.
        scrollingOffset = 0;
        itemsDirty = true;
        // Layout is requested because a wrap-content height depends on the measured height of item
        // 0.
        requestLayout();
        invalidate();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 越界的位置在非循环模式下被忽略；项数为0时也不变。
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps the index into range, negatives included: -1 with count 5 gives ((-1 % 5) + 5)
            // % 5 = 4.
            index = ((index % count) + count) % count;
        }
        // Stops any running fling or snap so that it cannot move the wheel off the item just set.
        scroller.forceFinished(true);
        justifying = false;
        scrollingOffset = 0;
        // Listeners hear about the change only if the index actually differs.
        changeCurrentItem(index);
        itemsDirty = true;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Cyclic mode changes which views fill the slots beyond the ends, so the rows are rebuilt.
        itemsDirty = true;
        invalidate();
    }

    /**
     * 同一个监听只登记一次
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        // Duplicates are found with equals, so adding the same listener again does nothing.
        if (!changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    public void setWheelBackground(int resource) {
        wheelBackground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        wheelForeground = ContextCompat.getDrawable(getContext(), resource);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        if (index != currentItem) {
            int oldValue = currentItem;
            currentItem = index;
            itemsDirty = true;
            // Listeners are called from a copy, so a listener can add listeners during its own
            // callback while the loop continues over the old set.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, oldValue, currentItem);
            }
        }
    }

    private int contentWidth() {
        // Clamped at 0 when the padding is wider than the view.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /**
     * 以第0项的布局高度为每项高度
     */
    private int measureItemHeight(int width) {
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Item 0 is inflated without a convertView only so that it can be measured. It is not
            // added to itemsLayout.
            View item = viewAdapter.getItem(0, null, itemsLayout);
            // A width of 0 or less (not laid out yet) is measured as UNSPECIFIED, so the item is
            // not squeezed to nothing.
            item.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (item.getMeasuredHeight() > 0) {
                return item.getMeasuredHeight();
            }
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        // An exact height is used as given. Otherwise the wheel asks for five rows plus padding,
        // for example 200dp of content with 40dp rows, capped by any AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            int content = measureItemHeight(width - getPaddingLeft() - getPaddingRight()) * VISIBLE_ITEMS;
            height = resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes how rows are measured and centred, so they are rebuilt on the next
        // draw.
        itemsDirty = true;
    }

    private void buildItems() {
        if (!itemsDirty) {
            return;
        }
        itemsDirty = false;
        itemsLayout.removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        int width = contentWidth();
        // Measured even when count is 0, so that itemHeight is set for the foreground band.
        itemHeight = measureItemHeight(width);
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        // firstItem can be negative. It records the list position of child 0 for the offset
        // calculation in onDraw.
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // In non-cyclic mode, positions outside the list make getItem return null.
            int index = isCyclic ? ((i % count) + count) % count : i;
            View view = viewAdapter.getItem(index, null, itemsLayout);
            if (view == null) {
                // 列表两端之外的空位
                view = new View(getContext());
                // The spacer is exactly one row tall, so every child stays at itemHeight and the
                // row-to-pixel calculation holds.
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            }
            itemsLayout.addView(view);
        }
        // itemsLayout is never attached to a window, so it has to be measured and laid out by hand
        // here before onDraw draws it.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        buildItems();
        if (itemsLayout.getChildCount() > 0) {
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
            // The top of the current row inside itemsLayout, minus the gap that centres it. With
            // firstItem = currentItem - 3, 40px rows and a 200px height, top = 120 - 80 = 40, so
            // the current row is drawn from 80 to 120, the middle of the view.
            int top = (currentItem - firstItem) * itemHeight - (height - itemHeight) / 2;
            canvas.translate(getPaddingLeft(), -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        if (wheelForeground != null) {
            int center = height / 2;
            // A band one row high, centred on the view, over the selected row.
            wheelForeground.setBounds(0, center - itemHeight / 2, width, center + itemHeight / 2);
            wheelForeground.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when they are ignored, so they do not pass to the views
        // beneath.
        if (!isEnabled() || viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Once the finger moves, the parent is asked not to intercept the rest of the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // If no fling started on release, the wheel snaps now. If a fling is running,
        // computeScroll snaps when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void doScroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so the row changes only after a full itemHeight
        // of travel. For example, offset 90 with 40px rows is 2 steps toward item 0, which leaves
        // 10.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // At either end, steps is cut to the rows that are actually available and the
            // remainder stays in the offset. For example, currentItem 1 with 3 steps clamps to 1
            // step.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // Uses the clamped steps, so any travel past an end is kept as extra offset.
        int offset = scrollingOffset - steps * itemHeight;
        changeCurrentItem(pos);
        // Assigned after changeCurrentItem, so listeners run while scrollingOffset still holds the
        // value before rebasing.
        scrollingOffset = offset;
        if (!isCyclic) {
            // 到两端后最多再拉出半项
            if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
                // Caps the pull past item 0 at half a row. The line below does the same past the
                // last item.
                scrollingOffset = itemHeight / 2;
            }
            if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
                scrollingOffset = -itemHeight / 2;
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // The Scroller reports y measured from its start, so only the change since the
            // previous frame is passed on.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // When a snap finishes, any leftover from rounding is set to zero. When a fling
                // finishes, a snap follows.
                if (justifying) {
                    justifying = false;
                    scrollingOffset = 0;
                    invalidate();
                } else {
                    justify();
                }
            } else {
                // Requests the next frame while the Scroller is still moving.
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * 对齐到离中心最近的一项
     */
    private void justify() {
        if (scrollingOffset == 0 || itemHeight == 0 || viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int dy;
        // Past half a row downward, the wheel completes the move to the previous item unless it is
        // at item 0 in non-cyclic mode. For example, offset 25 with 40px rows gives dy 15, which
        // doScroll turns into a row change and an offset of 0.
        if (scrollingOffset > itemHeight / 2 && (isCyclic || currentItem > 0)) {
            dy = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && (isCyclic || currentItem < count - 1)) {
            dy = -itemHeight - scrollingOffset;
        } else {
            // Otherwise the wheel scrolls back so the current row is centred again.
            dy = -scrollingOffset;
        }
        // Marks this scroll as a snap, so that computeScroll does not start another one when it
        // ends.
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, dy, JUSTIFY_DURATION);
        postInvalidateOnAnimation();
    }
}
