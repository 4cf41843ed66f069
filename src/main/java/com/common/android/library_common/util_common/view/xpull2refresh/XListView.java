/*
 * A ListView with a clickable "load more" footer that can also load automatically when scrolling
 * stops at the end. Pull to refresh is handled by a linked PullRefreshLayout. startLoadMore calls
 * onLoadMore only when loading is allowed and idle, and loadFinish ends both a load and a refresh.
 * updateFooter turns the flags into the footer text.
 */
package com.common.android.library_common.util_common.view.xpull2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 列表：下拉刷新交给外层PullRefreshLayout，底部"加载更多"（点击或滚到底自动加载）
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListener;
    private PullRefreshLayout mPullRefreshLayout;
    private View mFooterView;
    private TextView mFooterText;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mAutoLoadEnable = true;
    private boolean mNoMoreData;
    /**
     * mLoading blocks further load requests until loadFinish clears it.
     */
    private boolean mLoading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing the list as the parent only gives the footer layout params; addFooterView adds
        // it below.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.lib_xlistview_footer, this, false);
        mFooterText = mFooterView.findViewById(R.id.lib_tv_footer);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer is added as not selectable and is counted in getCount, so the last position
        // is the footer row.
        addFooterView(mFooterView, null, false);
        // The list listens to its own scrolling; a later setOnScrollListener call replaces this
        // and turns off auto-loading.
        setOnScrollListener(this);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.mListener = listener;
    }

    public void setPullRefreshLayout(PullRefreshLayout pullRefreshLayout) {
        this.mPullRefreshLayout = pullRefreshLayout;
        // Linking pushes the current pull-refresh flag to the layout. The same flag is used when
        // the layout is linked later.
        pullRefreshLayout.setPullDataEnable(mPullRefreshEnable);
    }

    public void setPullRefreshEnable(boolean enable) {
        this.mPullRefreshEnable = enable;
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setPullDataEnable(enable);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        this.mPullLoadEnable = enable;
        updateFooter();
    }

    public void setAutoLoadEnable(boolean enable) {
        this.mAutoLoadEnable = enable;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.mNoMoreData = noMoreData;
        updateFooter();
    }

    /**
     * 刷新或加载结束
     */
    public void loadFinish() {
        // loadFinish ends a pull refresh as well as a load more, so one call covers both.
        mLoading = false;
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.setRefreshing(false);
        }
        updateFooter();
    }

    private void startLoadMore() {
        // Each guard leaves silently: loading off, no more data, a load already running, or no
        // listener.
        if (!mPullLoadEnable || mNoMoreData || mLoading || mListener == null) {
            return;
        }
        // The flag is set before onLoadMore, so a nested click or scroll during the callback is
        // ignored.
        mLoading = true;
        updateFooter();
        mListener.onLoadMore();
    }

    private void updateFooter() {
        // The footer text hides when loading is off, or when there is no more data and the wrapped
        // adapter holds only header and footer rows. With 0 headers, 1 footer and no items the
        // count is 1 <= 1, so it hides. Before an adapter is set it stays visible.
        if (!mPullLoadEnable || (mNoMoreData && getAdapter() != null && getAdapter().getCount() <= getFooterViewsCount() + getHeaderViewsCount())) {
            mFooterText.setVisibility(View.GONE);
            return;
        }
        mFooterText.setVisibility(View.VISIBLE);
        // Loading takes precedence over no more data, which takes precedence over the load-more
        // hint.
        if (mLoading) {
            mFooterText.setText(R.string.lib_ui_loading);
        } else if (mNoMoreData) {
            mFooterText.setText(R.string.lib_ui_no_more_data);
        } else {
            mFooterText.setText(R.string.lib_ui_load_more);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Auto-loading runs when scrolling stops with the last row in view. With 20 items plus the
        // footer, getCount is 21, so the last visible position must be 20.
        if (scrollState == SCROLL_STATE_IDLE && mAutoLoadEnable && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    /**
     * OnScrollListener requires this method; auto-loading reacts only to the idle scroll state.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
