/*
 * A list footer that shows one centred line of text for three states. setStatus stores the state
 * and switches the text between loading and no more data, or hides it. canLoadMore lets the list
 * ask whether another page may be requested.
 */
package com.common.android.library_common.util_common.recycleview.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 列表底部"加载更多"视图
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private final TextView mTextView;
    /**
     * Starts as GONE, which is the only state in which canLoadMore is true.
     */
    private Status mStatus = Status.GONE;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(getResources().getColor(R.color.lib_ui_text_gray));
        mTextView.setTextSize(13);
        // 48 dp is converted to pixels and truncated, e.g. 96 px at density 2.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        // The initial state is applied through setStatus so the text is hidden from the start.
        setStatus(Status.GONE);
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
        switch (status) {
            case LOADING:
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(R.string.lib_ui_loading);
                break;
            case THE_END:
                mTextView.setVisibility(View.VISIBLE);
                mTextView.setText(R.string.lib_ui_no_more_data);
                break;
            // GONE hides only the text view; the FrameLayout itself keeps its own visibility.
            default:
                mTextView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 不在加载中且还有数据时可以加载更多
     */
    public boolean canLoadMore() {
        // THE_END blocks loading just as LOADING does, until a caller sets the status back to
        // GONE.
        return mStatus == Status.GONE;
    }
}
