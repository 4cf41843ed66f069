/*
 * Event asking a pager to switch tabs; the sender builds it with TASKID_CHANGE_TAB and then sets
 * pos to the target tab index.
 */
package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_SmartLiveSpecialLogic extends ET_SpecialLogic {
    /**
     * 切换智库界面ViewPager TAB
     */
    public final static  int  TASKID_CHANGE_TAB =UUID.randomUUID().hashCode();

    public int pos;
    public ET_SmartLiveSpecialLogic(int taskId) {

        super.taskId = taskId;
    }
}
