/*
 * Reuses the daily task list screen, with its event-driven and on-resume refresh, but loads
 * one-time tasks from pageOnceTask instead. Responses are handled as in the parent: the last row's
 * id becomes the next page cursor, the list is marked as having no more data, and errors only show
 * a toast.
 */
package com.dravitro.liao.activity.my;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.task.BN_Task;
import com.dravitro.liao.bean.task.BN_TaskArray;

import java.util.List;

public class FG_Task_List_Once extends FG_Task_List {
    @Override
    protected void getData(final boolean isLoadMore) {
        API_ServiceHome.pageOnceTask(getActivity(), page, pageSize, new ProgressSubscriber<BN_TaskArray>(getActivity()) {
            @Override
            protected void _onNext(BN_TaskArray bn_tasks) {
                List<BN_Task> data = bn_tasks.getList();
                if (data != null && data.size() > 0) {
                    BN_Task bn_task = data.get(data.size() - 1);
                    // For example, a last task with id 12 sets page to 12; empty results keep the
                    // previous cursor.
                    page = bn_task.getId();
                }
                loadFinishLogic(data, isLoadMore);
                lv_refresh.setNoMoreData(true);
                lv_refresh.loadFinish();
            }

            @Override
            protected void _onError(BN_Exception exception) {
                ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }
}
