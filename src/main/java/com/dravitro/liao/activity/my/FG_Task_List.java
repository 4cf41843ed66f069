/*
 * Shows the daily task list in the library's refreshable list. It reloads on every resume and
 * whenever an ET_TaskSpecailLogic refresh event arrives on the main thread. Each load requests one
 * page from pageDailyTask, rows are drawn by Ad_Task_List, and the list is marked as having no
 * more data after every successful response.
 */
package com.dravitro.liao.activity.my;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.FG_RefreshListview;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.dravitro.liao.activity.my.adapter.Ad_Task_List;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_TaskSpecailLogic;
import com.dravitro.liao.bean.task.BN_Task;
import com.dravitro.liao.bean.task.BN_TaskArray;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Task_List extends FG_RefreshListview<BN_Task> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FG_MyTask posts TASKID_TASK_REFRESH once a reward video is credited
        setNeedEventBus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_TaskSpecailLogic event) {
        // Other task ids carried by the same event type are ignored.
        if (event.taskId == ET_TaskSpecailLogic.TASKID_TASK_REFRESH) {
            onRefresh();
        }
    }

    @Override
    protected void initAdapter() {
        mADLive = new Ad_Task_List(getActivity());
    }

    @Override
    protected void getData(final boolean isLoadMore) {
        API_ServiceHome.pageDailyTask(getActivity(), page, pageSize, new ProgressSubscriber<BN_TaskArray>(getActivity()) {
            @Override
            protected void _onNext(BN_TaskArray bn_tasks) {
                // page serves as a cursor: it becomes the id of the last row returned, for example
                // 57 when the last task has id 57; an empty or null list leaves it unchanged.
                List<BN_Task> data = bn_tasks.getList();
                if (data != null && data.size() > 0) {
                    BN_Task bn_task = data.get(data.size() - 1);
                    page = bn_task.getId();
                }
                loadFinishLogic(data, isLoadMore);
                // Set after each successful response, whether or not rows were returned.
                lv_refresh.setNoMoreData(true);
                lv_refresh.loadFinish();
            }

            @Override
            protected void _onError(BN_Exception exception) {
                // Errors only show a toast; the list's loading state is not finished here.
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onViewItemClick(BN_Task bn_task) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes each time the fragment resumes, in addition to the event-driven refresh.
        onRefresh();
    }
}
