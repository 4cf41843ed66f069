package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Match detail events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_MatchDetailLogic extends ET_SpecialLogic {

    /**
     * 切换下拉刷新，canRefresh 为是否可刷新
     */
    public final static int TASKID_CHANGE_REFRESH = UUID.randomUUID().hashCode();

    public boolean canRefresh;

    public ET_MatchDetailLogic(int taskId) {
        super.taskId = taskId;
    }
}
