/*
 * Event posted when an ad countdown ends, tagged with TASK_UNLOCK_CLOSE and carrying whether
 * showing succeeded, plus a function type.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 *广告倒计时结束事件
 */

public class OnAdCountDownFinishEvent extends ET_SpecialLogic {



    /**
     * 解锁页面关闭
     */
    public final static int TASK_UNLOCK_CLOSE= UUID.randomUUID().hashCode();
    /**
     * Both fields default to false and 0 until the sender sets them.
     */
    public boolean showSuccess;
    public int funType;


    public OnAdCountDownFinishEvent(int taskId) {
        this.taskId = taskId;
    }
}
