package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Home banner events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_HomeBannerSpecialLogic extends ET_SpecialLogic {

    /**
     * Banner 加载完成
     */
    public final static int TASKID_LOAD_FINISH = UUID.randomUUID().hashCode();

    public ET_HomeBannerSpecialLogic(int taskId) {
        super.taskId = taskId;
    }
}
