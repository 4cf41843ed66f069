/*
 * Shows the same news list and ad handling as FG_News_List, but loads its pages from
 * API_ServiceHome.newsByMatch using the inherited cateId, page and pageSize. Paging, ad planning
 * and row insertion all stay in the parent.
 */
package com.dravitro.liao.activity.news;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.news.BN_News;
import com.dravitro.liao.bean.news.BN_NewsArray;

import java.util.List;

public class FG_News_List_By_Match extends FG_News_List {

    /**
     * Uses the same argument keys as the parent, so the parent's initView reads them back
     * unchanged.
     */
    public static FG_News_List_By_Match newInstance(String cateId, int pos) {
        FG_News_List_By_Match fragment = new FG_News_List_By_Match();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        args.putInt("pos", pos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same routing as the parent: pages for pos 0, loadMore or needRequestAd go through ad
     * planning, and others go straight to handleResultData. Unlike the parent, this callback
     * leaves resultData unset, so needRequestAd stops at its null check unless another caller
     * fills it.
     */
    @Override
    protected void initData(final boolean loadMore) {
        API_ServiceHome.newsByMatch(getContext(), cateId, page, pageSize,
                new ProgressSubscriber<BN_NewsArray>(getActivity()) {

                    @Override
                    protected void _onNext(BN_NewsArray data) {
                        Utils_Dialog.dismessProgressDialog();
                        hideNoNetworkUI();
                        List<BN_News> listNewsVo = data.getValue();
                        //第一个频道、上拉加载或需要请求广告时先计算广告，否则直接设置数据
                        if (pos == 0 || loadMore || needRequestAd) {
                            loadDrawVideoAd(data);
                        } else {
                            handleResultData(listNewsVo);
                        }
                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                        mRecyclerView.setRefreshing(false);
                        loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
                    }
                }, false, mLifeCycleEvents);
    }
}
