/*
 * Event sent after a password is set; its only task ID is a random-UUID hash, fixed for the life
 * of the process.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SetingPwdSpecialLogic extends ET_SpecialLogic {


    /**
     * 设置密码
     */
    public final static  int  TASKID_SETTING_PWD =UUID.randomUUID().hashCode();

    public ET_SetingPwdSpecialLogic(int taskId) {
        super.taskId = taskId;
    }
}
