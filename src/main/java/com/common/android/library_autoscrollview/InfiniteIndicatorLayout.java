/*
 * Shows sliders in a ViewPager that can loop, with a page indicator laid over its bottom centre.
 * Sliders go into mSliders, and the SliderAdapter builds each page from them. In infinite mode the
 * adapter reports INFINITE_COUNT virtual pages and maps each one back to a real slider with a
 * modulo. Page changes, new sliders and mode changes all call updateIndicator, which works out the
 * real page and redraws the indicator. Auto scroll posts mScrollRunnable on a main-thread Handler;
 * touches pause and resume it, and detaching from the window drops it.
 */
package com.common.android.library_autoscrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片ViewPager，可无限循环，带页面指示器
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    public enum IndicatorPosition {
        Center_Bottom
    }

    /**
     * AnimLine selects the private LineIndicator; any other value, including null, gets a
     * CircleIndicator.
     */
    public enum IndicatorType {
        AnimLine, CircleNew
    }

    /**
     * 无限循环时假定的总页数
     */
    private static final int INFINITE_COUNT = 10000;

    private final ViewPager mViewPager;
    private final View mPagerIndicator;
    /**
     * The real pages: their count sizes both the adapter and the indicator, and the adapter maps
     * each virtual position back with position % size.
     */
    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * This flag only has an effect when more than one slider exists; getCount then reports
     * INFINITE_COUNT instead of the real count.
     */
    private boolean mInfinite = true;
    private boolean mAutoScroll;
    private boolean mStopScrollWhenTouch = true;
    /**
     * mInterval stays 0 until startAutoScroll sets it, and dispatchTouchEvent ignores touches
     * while it is 0.
     */
    private long mInterval;

    /**
     * Each run advances one page and reposts itself; it stops reposting once auto scroll is off or
     * fewer than two sliders exist.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mAutoScroll || getRealCount() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // At the end of the adapter's range it goes back to item 0: after item 9999 in
            // infinite mode, or after the last real page otherwise.
            if (next >= mAdapter.getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        // A null type is not AnimLine, so this constructor gets the circle indicator.
        this(null, context);
    }

    public InfiniteIndicatorLayout(IndicatorType indicatorType, Context context) {
        super(context);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (indicatorType == IndicatorType.AnimLine) {
            mPagerIndicator = new LineIndicator(context);
        } else {
            mPagerIndicator = new CircleIndicator(context);
        }
        // This adds 8 dp of padding on every side, which is 16 px at density 2.0.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mPagerIndicator.setPadding(padding, padding, padding, padding);
        addView(mPagerIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with swipes and with setCurrentItem calls that
                // change the page.
                updateIndicator();
            }
        });
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        // Reads the LayoutParams that addView set, so it works only once the indicator has been
        // added, as the constructor does first.
        LayoutParams lp = (LayoutParams) mPagerIndicator.getLayoutParams();
        if (position == IndicatorPosition.Center_Bottom) {
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
        }
        mPagerIndicator.setLayoutParams(lp);
    }

    public View getPagerIndicator() {
        return mPagerIndicator;
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        // The adapter returns POSITION_NONE for every page, so this rebuilds all pages, including
        // the new one.
        mAdapter.notifyDataSetChanged();
        updateIndicator();
    }

    /**
     * 是否无限循环
     */
    public void setInfinite(boolean infinite) {
        mInfinite = infinite;
        // Notifies first so that getCount reflects the new mode before setCurrentItem is clamped
        // against it.
        mAdapter.notifyDataSetChanged();
        int realCount = getRealCount();
        if (infinite && realCount > 0) {
            // 从中间开始，左右都可以滑
            int middle = INFINITE_COUNT / 2;
            // Starts on a multiple of the real count so the virtual and real pages agree. With 3
            // sliders, 5000 - 5000 % 3 = 4998, and 4998 % 3 = 0, which shows the first page with
            // about 5000 pages of room each way. With one slider getCount is 1, so ViewPager
            // clamps the item to 0.
            mViewPager.setCurrentItem(middle - middle % realCount, false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        updateIndicator();
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll(long interval) {
        mInterval = interval;
        mAutoScroll = true;
        // Removing first stops a repeated call from queuing a second runnable alongside the first.
        mHandler.removeCallbacks(mScrollRunnable);
        mHandler.postDelayed(mScrollRunnable, interval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStopScrollWhenTouch && mInterval > 0) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger going down only removes the pending tick and leaves mAutoScroll set, so
                // the release can resume scrolling.
                mHandler.removeCallbacks(mScrollRunnable);
            } else if (mAutoScroll && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                mHandler.removeCallbacks(mScrollRunnable);
                // Restarts a full interval counted from the release, not from the last tick.
                mHandler.postDelayed(mScrollRunnable, mInterval);
            }
        }
        // The event still reaches the ViewPager in every case, so swiping works while scrolling is
        // paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the handler does not move a detached pager; mAutoScroll keeps
        // its value.
        mHandler.removeCallbacks(mScrollRunnable);
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return mSliders.size();
    }

    private void updateIndicator() {
        int realCount = getRealCount();
        // Maps the virtual item to a real page: item 5003 with 3 sliders shows page 2. With no
        // sliders it reports position 0 of 0.
        int position = realCount == 0 ? 0 : mViewPager.getCurrentItem() % realCount;
        // The constructor only ever builds one of these two types, so the else branch can cast to
        // LineIndicator.
        if (mPagerIndicator instanceof CircleIndicator) {
            ((CircleIndicator) mPagerIndicator).setPosition(position, realCount);
        } else {
            ((LineIndicator) mPagerIndicator).setPosition(position, realCount);
        }
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int realCount = getRealCount();
            // With zero or one slider looping is off, so a single page cannot be swiped onto
            // copies of itself.
            return mInfinite && realCount > 1 ? INFINITE_COUNT : realCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Asks the slider for its view each time a page is instantiated; position % count
            // picks the real slider for a virtual position.
            View view = mSliders.get(position % getRealCount()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every notifyDataSetChanged discard and recreate the current pages.
            return POSITION_NONE;
        }
    }

    /**
     * 线条指示器：每页一段短线，当前页的线更长、颜色更亮
     */
    private static class LineIndicator extends View {

        /**
         * Other pages use translucent white and the current page uses opaque white.
         */
        private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mLineWidth;
        private final float mLineHeight;
        private int mCount;
        private int mPosition;

        LineIndicator(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            mLineWidth = 10 * density;
            mLineHeight = 2 * density;
            mPaintPage.setColor(Color.argb(126, 255, 255, 255));
            mPaintSelected.setColor(Color.WHITE);
        }

        void setPosition(int position, int count) {
            mPosition = position;
            mCount = count;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is the line plus the vertical padding plus 1 px; the width always takes
            // the size offered.
            int height = (int) (getPaddingTop() + getPaddingBottom() + mLineHeight + 1);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mCount == 0) {
                return;
            }
            float gap = mLineWidth / 2;
            // The total counts one extra line width because the current line is twice as long.
            // With 3 pages and a 10 dp line: 4 * 10 + 2 * 5 = 50 dp.
            float total = (mCount + 1) * mLineWidth + (mCount - 1) * gap;
            // Centres the row within the full view width without applying horizontal padding.
            float x = (getWidth() - total) / 2f;
            float top = (getHeight() - mLineHeight) / 2f;
            for (int i = 0; i < mCount; i++) {
                float width = i == mPosition ? mLineWidth * 2 : mLineWidth;
                canvas.drawRect(x, top, x + width, top + mLineHeight, i == mPosition ? mPaintSelected : mPaintPage);
                x += width + gap;
            }
        }
    }
}
