/*
 * List page with pull-to-refresh and load-more built on the base fragment. onCreateView builds the
 * base layout, puts the list layout into its content frame, hides the title bar, asks the subclass
 * for its adapter and starts the first load. The page counter resets to 0 on refresh and grows by
 * one on each load-more. getData fetches that page and hands the result to loadFinishLogic, which
 * replaces or appends rows and updates the no-more and empty states.
 */
package com.common.android.library_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XListView;

import java.util.List;

/**
 * 下拉刷新、加载更多的列表页面
 */
public abstract class FG_RefreshListview<T> extends FG_BtBase implements XListView.IXListViewListener {

    protected PullRefreshLayout mRefreshLayout;
    protected XListView lv_refresh;
    protected ButterKnifeBaseAdapter<T> mADLive;
    protected LinearLayout ll_nothing;
    protected ImageView iv_nothing;
    protected TextView tv_nothing;

    /**
     * A 0-based page index read by getData; pageSize decides when the list reports that there is
     * no more data.
     */
    protected int page = 0;
    protected int pageSize = 20;

    /**
     * 创建mADLive
     */
    protected abstract void initAdapter();

    /**
     * 请求数据，结果交给loadFinishLogic
     */
    protected abstract void getData(boolean loadMore);

    protected abstract void onViewItemClick(T data);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Calling super first sets the root view, so addChildView reuses it instead of inflating
        // another.
        super.onCreateView(inflater, container, savedInstanceState);
        View content = inflater.inflate(R.layout.lib_fg_refresh_listview, container, false);
        mRefreshLayout = content.findViewById(R.id.lib_refresh_layout);
        lv_refresh = content.findViewById(R.id.lib_lv_refresh);
        ll_nothing = content.findViewById(R.id.lib_ll_nothing);
        iv_nothing = content.findViewById(R.id.lib_iv_nothing);
        tv_nothing = content.findViewById(R.id.lib_tv_nothing);
        View view = addChildView(content, "");
        mHeadViewRelativeLayout.setVisibility(View.GONE);

        lv_refresh.setPullRefreshLayout(mRefreshLayout);
        lv_refresh.setXListViewListener(this);
        // A pull on the layout takes the same path as the list's own refresh callback.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_RefreshListview.this.onRefresh();
            }
        });
        initAdapter();
        // initAdapter must have assigned mADLive by this point.
        lv_refresh.setAdapter(mADLive);
        lv_refresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Rows without an item are ignored; the cast assumes the adapter holds T.
                if (item != null) {
                    onViewItemClick((T) item);
                }
            }
        });
        page = 0;
        getData(false);
        return view;
    }

    @Override
    public void onRefresh() {
        page = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        page++;
        getData(true);
    }

    /**
     * 数据返回后刷新列表：loadMore为true时追加，否则替换
     */
    protected void loadFinishLogic(List<T> datas, boolean loadMore) {
        // Results that arrive before the view exists are dropped.
        if (lv_refresh == null) {
            return;
        }
        if (loadMore) {
            if (datas != null) {
                // Adds to the list that getTs returns and then notifies; a null page still ends
                // the loading state.
                mADLive.getTs().addAll(datas);
            }
            mADLive.notifyDataSetChanged();
        } else {
            mADLive.setDatas(datas);
        }
        // Fewer rows than a full page means the end: with pageSize 20, 13 rows turn load-more off,
        // while exactly 20 leave it on.
        lv_refresh.setNoMoreData(datas == null || datas.size() < pageSize);
        lv_refresh.loadFinish();
        // The empty view shows only when the adapter ends up with no rows at all.
        ll_nothing.setVisibility(mADLive.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置无数据时的图片、文字和距顶部的距离(dp)
     */
    protected void setNothingUI(int drawableRes, int stringRes, int marginTop) {
        if (drawableRes != 0) {
            iv_nothing.setImageResource(drawableRes);
        }
        if (stringRes != 0) {
            tv_nothing.setText(stringRes);
        }
        // Converts dp to px for the top padding: 50 dp at density 3 is 150 px. This always runs,
        // while a resource id of 0 leaves the image or the text unchanged.
        ll_nothing.setPadding(0, (int) (marginTop * getResources().getDisplayMetrics().density), 0, 0);
    }
}
