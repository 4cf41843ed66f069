/*
 * Home-screen event for version checks: one task ID asks for a refresh and the other carries the
 * result; both are random-UUID hashes that change on each process start.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class HomeEvent extends ET_SpecialLogic {
    /**
     * 检查版本更新刷新
     */
    public final static  int  TASKID_CHECK_REFRESH =UUID.randomUUID().hashCode();
    /**
     *检查版本更新结果
     */
    public final static  int  TASKID_CHECK_RESULT =UUID.randomUUID().hashCode();
    public HomeEvent(int taskId) {


        super.taskId=taskId;
    }
}
