/*
 * A ScrollView that calls IXScrollViewListener.onLoadMore once when the user scrolls down onto the
 * bottom of its first child, and passes pull-to-refresh settings on to an attached
 * PullRefreshLayout. mLoading blocks further load calls until loadFinish clears it, so the owner
 * has to call loadFinish after every load ends or no later load fires.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动视图：下拉刷新交给外层PullRefreshLayout，滚到底部时加载更多
 */
public class XScrollView extends ScrollView {

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Receives onLoadMore; while it is null, reaching the bottom fires nothing.
     */
    private IXScrollViewListener mListener;
    private PullRefreshLayout mPullRefreshLayout;
    /**
     * Stored so that a PullRefreshLayout attached later through setPullRefreshLayout still gets
     * the value set before it.
     */
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mAutoLoadEnable = true;
    /**
     * True from the moment onLoadMore fires until loadFinish; while true, further scrolls to the
     * bottom are ignored.
     */
    private boolean mLoading;
    private String mRefreshTime;

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        this.mListener = listener;
    }

    /**
     * 下拉刷新由外层的PullRefreshLayout完成
     */
    public void setPullRefreshLayout(PullRefreshLayout pullRefreshLayout) {
        this.mPullRefreshLayout = pullRefreshLayout;
        // Pushes the values stored so far, so setPullRefreshEnable or setRefreshTime called before
        // the layout was attached still take effect.
        pullRefreshLayout.setPullDataEnable(mPullRefreshEnable);
        pullRefreshLayout.setLastRefreshTime(mRefreshTime);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.mPullRefreshEnable = enable;
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setPullDataEnable(enable);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.mPullLoadEnable = enable;
    }

    /**
     * 滚到底部时是否自动加载更多
     */
    public void setAutoLoadEnable(boolean enable) {
        this.mAutoLoadEnable = enable;
    }

    public void setRefreshTime(String time) {
        this.mRefreshTime = time;
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setLastRefreshTime(time);
        }
    }

    /**
     * 刷新或加载结束
     */
    public void loadFinish(String time) {
        mLoading = false;
        setRefreshTime(time);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mPullLoadEnable || !mAutoLoadEnable || mLoading || mListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // The bottom is reached when the scroll offset plus the visible height covers the child:
        // with height 800 and child height 2000, t = 1200 gives 2000 >= 2000; t > oldt means only
        // a downward scroll fires the load.
        if (t + getHeight() >= child.getHeight() && t > oldt) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
