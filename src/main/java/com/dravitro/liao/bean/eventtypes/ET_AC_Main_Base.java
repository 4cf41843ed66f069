package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

/**
 * Base of the events handled by the main activity.
 */
public class ET_AC_Main_Base extends ET_SpecialLogic {

    public ET_AC_Main_Base(int taskId) {
        super.taskId = taskId;
    }
}
