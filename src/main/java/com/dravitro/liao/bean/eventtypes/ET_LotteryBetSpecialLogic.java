package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Plan bet events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_LotteryBetSpecialLogic extends ET_SpecialLogic {

    /**
     * 方案发布完成
     */
    public final static int TASKID_BET_FINISH = UUID.randomUUID().hashCode();

    public ET_LotteryBetSpecialLogic(int taskId) {
        super.taskId = taskId;
    }
}
