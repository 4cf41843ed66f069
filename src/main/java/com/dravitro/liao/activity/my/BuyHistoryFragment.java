/*
 * Lists the user's VIP card purchase orders in a pull-to-refresh list. The base FG_RefreshListview
 * drives loading through getData and renders rows with the adapter made in initAdapter. This class
 * only sets the screen's look and fetches the orders from API_ServiceHome.vipOrder.
 */
package com.dravitro.liao.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_RefreshListview;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.adapter.BuyHistoryAdapter;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.vip.BN_VipCardOrder;
import com.dravitro.liao.bean.vip.BN_VipCardOrderArray;

/**
 * 购买记录
 */

public class BuyHistoryFragment extends FG_RefreshListview<BN_VipCardOrder> {
    public BuyHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater,container,savedInstanceState);
        view.setBackgroundColor(getResources().getColor(R.color.color_05));
        // The header and empty-state setup run after super.onCreateView, so the base views already
        // exist.
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.my_hint_5));
        setNothingUI(R.drawable.nodata, R.string.no_data_hint, 0);
        return view;
    }

    @Override
    protected void initAdapter() {
        mADLive = new BuyHistoryAdapter(getActivity());
    }

    @Override
    protected void getData(boolean isLoadMore) {
        // The request takes no page argument, so refresh and load-more fetch the same order list;
        // isLoadMore only tells loadFinishLogic how to merge it.
        API_ServiceHome.vipOrder(getActivity(), new ProgressSubscriber<BN_VipCardOrderArray>(getActivity()) {
            @Override
            protected void _onNext(BN_VipCardOrderArray data) {
                loadFinishLogic(data.getOrders(),isLoadMore);
                // Load-more is switched off after each success because the request has no paging.
                lv_refresh.setNoMoreData(true);
                lv_refresh.loadFinish();
            }
            @Override
            protected void _onError(BN_Exception e) {
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                // loadFinish is also called on error, so the loading state ends either way.
                lv_refresh.loadFinish();
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onViewItemClick(BN_VipCardOrder data) {

    }
}
