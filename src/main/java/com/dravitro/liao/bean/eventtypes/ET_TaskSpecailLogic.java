/*
 * Event asking for the task list to be refreshed, marked only by TASKID_TASK_REFRESH, a
 * random-UUID hash made per process.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_TaskSpecailLogic extends ET_SpecialLogic {

   public ET_TaskSpecailLogic(int taskId) {
        super.taskId = taskId;

    }

    /**
     * 刷新任务列表
     */
    public  final  static  int  TASKID_TASK_REFRESH =UUID.randomUUID().hashCode();
}
