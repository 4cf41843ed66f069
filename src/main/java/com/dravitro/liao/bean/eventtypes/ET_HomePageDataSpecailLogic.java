package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Home data events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_HomePageDataSpecailLogic extends ET_SpecialLogic {

    /**
     * 加载启动图
     */
    public final static int TASKID_LAUNCH_PIC = UUID.randomUUID().hashCode();

    /**
     * 获取消息列表
     */
    public final static int TASKID_FETCH_MESSAGE_LIST = UUID.randomUUID().hashCode();

    /**
     * 获取个人信息
     */
    public final static int TASKID_FETCH_PERSON_INFO = UUID.randomUUID().hashCode();

    /**
     * 检查 token
     */
    public final static int TASKID_CHECK_TOKEN = UUID.randomUUID().hashCode();

    public ET_HomePageDataSpecailLogic(int taskId) {
        super.taskId = taskId;
    }
}
