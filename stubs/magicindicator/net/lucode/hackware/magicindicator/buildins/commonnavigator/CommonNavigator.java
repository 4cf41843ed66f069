// Stand-in for the MagicIndicator library (not served by any registry): lays out the adapter's title
// views in a horizontal row (evenly split in adjust mode, scrollable otherwise) with the indicator
// behind them, and moves both with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mLeftPadding;

    private HorizontalScrollView mScrollView;
    private FrameLayout mContent;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();

    /** Pager position plus offset, e.g. 1.5 half-way between pages 1 and 2. */
    private float mCurrent;
    /** How selected each title is, from 0 (not at all) to 1 (fully). */
    private float[] mSelectedness = new float[0];
    private int mSelectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * This stub builds the views at once on every setAdapter or setAdjustMode call; the library
     * builds them only when the navigator is attached through MagicIndicator.setNavigator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        init();
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        if (mContent != null) {
            mContent.setPadding(mLeftPadding, 0, 0, 0);
        }
    }

    private void init() {
        removeAllViews();
        mScrollView = null;
        mContent = null;
        mTitleContainer = null;
        mIndicator = null;
        mPositions.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        mContent = new FrameLayout(context);
        mContent.setPadding(mLeftPadding, 0, 0, 0);

        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mContent.addView((View) mIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mContent.addView(mTitleContainer, new FrameLayout.LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        if (mAdjustMode) {
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(mContent, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Every title gets its first state below; -1 makes each one differ from it.
        mSelectedness = new float[count];
        Arrays.fill(mSelectedness, -1f);
        int start = Math.max(0, Math.min(mSelectedIndex, count - 1));
        mSelectedIndex = -1;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                if (i != start) {
                    titleAt(i).onDeselected(i, count);
                }
            }
            onPageSelected(start);
            onPageScrolled(start, 0f, 0);
        }
    }

    private IPagerTitleView titleAt(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        float current = position + positionOffset;
        boolean leftToRight = current > mCurrent;
        mCurrent = current;
        for (int i = 0; i < count; i++) {
            float s = Math.max(0f, 1f - Math.abs(current - i));
            if (s > mSelectedness[i]) {
                titleAt(i).onEnter(i, count, s, leftToRight);
            } else if (s < mSelectedness[i]) {
                titleAt(i).onLeave(i, count, 1f - s, leftToRight);
            }
            mSelectedness[i] = s;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToCurrent();
    }

    public void onPageSelected(int position) {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        if (mSelectedIndex != position) {
            int old = mSelectedIndex;
            mSelectedIndex = position;
            if (old >= 0 && old < count) {
                titleAt(old).onDeselected(old, count);
            }
            titleAt(position).onSelected(position, count);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mTop = title.getTop();
            data.mRight = title.getRight();
            data.mBottom = title.getBottom();
            View content = title;
            int dx = 0;
            int dy = 0;
            // This stub takes a CommonPagerTitleView's content bounds from its first child; the
            // library's title reports its own bounds unless a content position provider is set on
            // it.
            if (title instanceof CommonPagerTitleView && ((ViewGroup) title).getChildCount() > 0) {
                content = ((ViewGroup) title).getChildAt(0);
                dx = title.getLeft();
                dy = title.getTop();
            }
            data.mContentLeft = dx + content.getLeft();
            data.mContentTop = dy + content.getTop();
            data.mContentRight = dx + content.getRight();
            data.mContentBottom = dy + content.getBottom();
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
        }
        scrollToCurrent();
    }

    /** Keeps the current title in the middle of a scrollable row. */
    private void scrollToCurrent() {
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min((int) mCurrent, mPositions.size() - 1));
        int next = Math.min(index + 1, mPositions.size() - 1);
        float offset = mCurrent - index;
        float center = mPositions.get(index).horizontalCenter()
                + (mPositions.get(next).horizontalCenter() - mPositions.get(index).horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (mTitleContainer.getLeft() + center - mScrollView.getWidth() / 2f), 0);
    }
}
