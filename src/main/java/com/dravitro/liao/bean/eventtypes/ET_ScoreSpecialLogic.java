/*
 * Carries a score-screen event: the sender passes one of the TASKID constants, which are hashes of
 * random UUIDs and so change on every process start, and may attach a match or issue number for
 * receivers that compare the inherited taskId.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;

import java.util.UUID;

public class ET_ScoreSpecialLogic extends ET_SpecialLogic{
    /**
     * 开启轮询
     */
    public final static int TASKID_START_POLL = UUID.randomUUID().hashCode();

    /**
     * 关闭轮询
     */
    public final static int TASKID_STOP_POLL = UUID.randomUUID().hashCode();
    /**
     * 发生进球
     */
    public final static int TASKID_FOOTBALL_GOAL = UUID.randomUUID().hashCode();
    /**
     * 关注比赛
     */
    public final static int TASKID_FOOTBALL_FOLLOW = UUID.randomUUID().hashCode();

    /**
     * 取消关注比赛
     */
    public final static int TASKID_FOOTBALL_FOLLOW_CANCEL = UUID.randomUUID().hashCode();
    /**
     * Left null unless the sender sets it after construction; the same holds for issueNO.
     */
    public BN_ComplexMatch score_detail;

    public String issueNO;
    public ET_ScoreSpecialLogic(int taskId) {
        super.taskId = taskId;
    }
}
