package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Football bet list events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_JC_LotteryDetail_SpecialLogic extends ET_SpecialLogic {

    /**
     * 刷新列表
     */
    public final static int TASKID_REFRESH = UUID.randomUUID().hashCode();

    /**
     * 刷新底部已选场数
     */
    public final static int TASKID_REFRESH_BOTTOM_COUNT = UUID.randomUUID().hashCode();

    /**
     * 按联赛筛选，selectedGame 是联赛名的 JSON 数组
     */
    public final static int TASKID_FOOTBALL_FILTER = UUID.randomUUID().hashCode();

    /**
     * 修改投注内容，jsonContent 是比赛列表 JSON
     */
    public final static int TASKID_FOOTBALL_MODIFY_REFRESH = UUID.randomUUID().hashCode();

    public String jsonContent;

    public ET_JC_LotteryDetail_SpecialLogic(int taskId) {
        super.taskId = taskId;
    }

    private String selectedGame;

    public String getSelectedGame() {
        return selectedGame;
    }
}
