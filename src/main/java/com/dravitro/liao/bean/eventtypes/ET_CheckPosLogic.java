package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Camera check of one position finished.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_CheckPosLogic extends ET_SpecialLogic {

    /**
     * 刷新检测位置状态，id 是检测完的位置
     */
    public final static int TASKID_REFRESH_POS = UUID.randomUUID().hashCode();

    public int id;

    public ET_CheckPosLogic(int taskId) {
        super.taskId = taskId;
    }
}
