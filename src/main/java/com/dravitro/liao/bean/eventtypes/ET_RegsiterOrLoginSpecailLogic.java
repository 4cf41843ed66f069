package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Register and login events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_RegsiterOrLoginSpecailLogic extends ET_SpecialLogic {

    /**
     * 注册完成
     */
    public final static int TASKID_REGISTER_COMPLETE = UUID.randomUUID().hashCode();

    /**
     * 验证码登录成功
     */
    public final static int TASKID_MESSAGE_LOGIN_SUCCESS = UUID.randomUUID().hashCode();

    /**
     * 登录完成
     */
    public final static int TASKID_LOGIN_COMPLETE = UUID.randomUUID().hashCode();

    public ET_RegsiterOrLoginSpecailLogic(int taskId) {
        super.taskId = taskId;
    }
}
