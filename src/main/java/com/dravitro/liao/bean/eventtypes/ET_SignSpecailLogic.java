/*
 * Sign-in event with two task IDs, both random-UUID hashes that are recomputed on every process
 * start.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SignSpecailLogic extends ET_SpecialLogic{

    /**
     * 签到成功后刷新签到数据
     */
    public final static  int  TASKID_SING_SUCCESS =UUID.randomUUID().hashCode();

    /**
     * 签到时观看视频后刷新
     */
    public final static  int  TASKID_SIGN_LOOK_VIDEO =UUID.randomUUID().hashCode();

    public ET_SignSpecailLogic(int taskId) {
        super.taskId = taskId;
    }
    /**
     * Defaults to 0; the sender sets it after construction when a position must travel with the
     * event.
     */
    public int pos;
}
