/*
 * Loads the hot daily task list into the list screen it inherits from FG_Task_List. It pages by
 * cursor: after each response, `page` becomes the id of the last task returned, and that value is
 * sent with the next request. Errors only show a toast.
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

public class FG_Task_List_Reward extends FG_Task_List {
    @Override
    protected void getData(final boolean isLoadAdd) {

        API_ServiceHome.pageHotDailyTask(getActivity(), page, pageSize,
                new ProgressSubscriber<BN_TaskArray>(getActivity()){
                    @Override
                    protected void _onNext(BN_TaskArray t) {
                        List<BN_Task> list = t.getList();
                        // A null or empty response leaves `page` unchanged. With tasks whose ids
                        // are 101, 102 and 105, the next cursor becomes 105.
                        if (null != list && list.size() > 0) {
                            BN_Task lastTask = list.get(list.size() -1);
                            page = lastTask.getId();
                        }
                        // The inherited list logic gets the raw list, which may be null or empty,
                        // together with the append flag from the caller.
                        loadFinishLogic(list, isLoadAdd);
                        lv_refresh.setNoMoreData(true);//每日任务不显示加载button
                        // This step runs after the no-more-data flag is set, so the load-more
                        // footer stays hidden even when the response is a full page.
                        lv_refresh.loadFinish();
                    }

                    @Override
                    protected void _onError(BN_Exception e) {
                        ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
    }
}
