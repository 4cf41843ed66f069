/*
 * Paged, refreshable list of video hints built on FG_RefreshListview. initAdapter installs a
 * VideoListAdapter as mADLive. getData asks API_ServiceHome.videoHint for the current page and
 * pageSize and hands the returned list to loadFinishLogic. Tapping an item does nothing.
 */
package com.dravitro.liao.activity.hint;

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
import com.dravitro.liao.activity.hint.adapter.VideoListAdapter;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.mac.VideoHint;
import com.dravitro.liao.bean.mac.VideoHintList;

public class VideoHintListFragment extends FG_RefreshListview<VideoHint> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Sets the no_result image and the no_data_hint text as the empty-list state. This runs
        // after the base view is created, so it overrides whatever the base class set up.
        setNothingUI(R.drawable.no_result, R.string.no_data_hint, 0);

        return view;
    }

    @Override
    protected void initAdapter() {
        mADLive = new VideoListAdapter(getActivity());
    }

    @Override
    protected void onViewItemClick(VideoHint videoHint) {
    }

    @Override
    protected void getData(final boolean loadMore) {

        // page and pageSize come from the base class and are read as they are at call time, so the
        // base class must advance them before asking for more. The subscriber and mLifeCycleEvents
        // are handed to the request together.
        API_ServiceHome.videoHint(getActivity(), page, pageSize, new ProgressSubscriber<VideoHintList>(getActivity(), true) {
            @Override
            protected void _onNext(VideoHintList result) {
                // The loadMore flag is passed through unchanged, so loadFinishLogic knows whether
                // this result is a fresh load or a further page.
                loadFinishLogic(result.getList(), loadMore);
            }

            @Override
            protected void _onError(BN_Exception baseException) {
                // A failed request only shows the error description as a toast. loadFinishLogic is
                // not called, so the list keeps its current contents.
                ToastUtil.toast(SApplication.getContext(), baseException.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }
}
