package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Expert detail events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_MasterDetailSpecailLogic extends ET_SpecialLogic {

    /**
     * 修改专家签名
     */
    public final static int TASKID_EDIT_MASTER_DESC = UUID.randomUUID().hashCode();

    public ET_MasterDetailSpecailLogic(int taskId) {
        super.taskId = taskId;
    }
}
