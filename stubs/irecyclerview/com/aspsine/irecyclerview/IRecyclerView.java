// Stand-in for the IRecyclerView library (not served by any registry): an AndroidX RecyclerView
// that shows the adapter set by setIAdapter between a pull-to-refresh header and a header container
// (adapter positions 0 and 1) and a load-more footer (the last position). Pulling down at the top
// past the trigger height refreshes; load-more fires when scrolling brings the last row into view.
// The footer is the layout named by the XML attribute loadMoreFooterLayout, else a
// LoadMoreFooterView.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;

import java.util.List;

public class IRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MAX_VALUE;
    /** Rows before the adapter's first row: the refresh header and the header container. */
    private static final int HEADER_ROWS = 2;

    private final FrameLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderContainer;
    private final FrameLayout mLoadMoreFooterContainer;
    private View mLoadMoreFooterView;
    private final int mRefreshTriggerHeight;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    private float mLastY;
    private boolean mWasAtEnd;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int refreshHeaderLayout = 0;
        int loadMoreFooterLayout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("refreshEnabled".equals(name)) {
                    mRefreshEnabled = attrs.getAttributeBooleanValue(i, true);
                } else if ("loadMoreEnabled".equals(name)) {
                    mLoadMoreEnabled = attrs.getAttributeBooleanValue(i, true);
                } else if ("refreshHeaderLayout".equals(name)) {
                    refreshHeaderLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("loadMoreFooterLayout".equals(name)) {
                    loadMoreFooterLayout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        mRefreshTriggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        mRefreshHeaderContainer = new FrameLayout(context);
        mRefreshHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (refreshHeaderLayout != 0) {
            mRefreshHeaderContainer.addView(LayoutInflater.from(context).inflate(refreshHeaderLayout, mRefreshHeaderContainer, false));
        } else {
            mRefreshHeaderContainer.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (loadMoreFooterLayout != 0) {
            setLoadMoreFooterView(LayoutInflater.from(context).inflate(loadMoreFooterLayout, mLoadMoreFooterContainer, false));
        } else {
            setLoadMoreFooterView(new LoadMoreFooterView(context));
        }

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // "At the end" needs the list scrolled away from its top, so a list that fits on
                // the screen does not load more by itself.
                boolean atEnd = isLastRowShown() && (canScrollVertically(-1) || canScrollHorizontally(-1));
                if (atEnd && !mWasAtEnd && mLoadMoreEnabled && !mRefreshing && mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
                mWasAtEnd = atEnd;
            }
        });
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    /** true shows the refresh header and calls the refresh listener; false hides the header. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mRefreshEnabled && !mRefreshing) {
                startRefresh();
            }
        } else {
            mRefreshing = false;
            setRefreshHeaderHeight(0);
        }
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderContainer;
    }

    public void addHeaderView(View headerView) {
        mHeaderContainer.addView(headerView);
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public void setLoadMoreFooterView(View footerView) {
        mLoadMoreFooterContainer.removeAllViews();
        mLoadMoreFooterView = footerView;
        mLoadMoreFooterContainer.addView(footerView);
    }

    private void startRefresh() {
        mRefreshing = true;
        setRefreshHeaderHeight(mRefreshTriggerHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeaderContainer.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            mRefreshHeaderContainer.setLayoutParams(lp);
        }
    }

    private boolean isLastRowShown() {
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || layoutManager.getChildCount() == 0) {
            return false;
        }
        View last = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return getChildAdapterPosition(last) == adapter.getItemCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshEnabled && !mRefreshing) {
            int pulled = mRefreshHeaderContainer.getLayoutParams().height;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = e.getY();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float y = e.getY();
                    float dy = y - mLastY;
                    mLastY = y;
                    // At the top, pulling down (at half the finger's distance) opens the header,
                    // and pushing up closes it before the list itself scrolls.
                    if (!canScrollVertically(-1) && (pulled > 0 || dy > 0)) {
                        setRefreshHeaderHeight(Math.max(0, pulled + (int) (dy / 2)));
                        return true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulled >= mRefreshTriggerHeight) {
                        startRefresh();
                    } else if (pulled > 0) {
                        setRefreshHeaderHeight(0);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    private static class ContainerHolder extends ViewHolder {
        ContainerHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the refresh header and header container before the app's rows and the footer after. */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        private final Adapter mAdapter;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + HEADER_ROWS, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + HEADER_ROWS, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + HEADER_ROWS, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + HEADER_ROWS, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + HEADER_ROWS, toPosition + HEADER_ROWS);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() + HEADER_ROWS + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == getItemCount() - 1) {
                return TYPE_LOAD_MORE_FOOTER;
            }
            return mAdapter.getItemViewType(position - HEADER_ROWS);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ContainerHolder(mRefreshHeaderContainer);
            } else if (viewType == TYPE_HEADER) {
                return new ContainerHolder(mHeaderContainer);
            } else if (viewType == TYPE_LOAD_MORE_FOOTER) {
                return new ContainerHolder(mLoadMoreFooterContainer);
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onBindViewHolder(holder, position - HEADER_ROWS);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onBindViewHolder(holder, position - HEADER_ROWS, payloads);
            }
        }
    }
}
