package com.dravitro.liao.bean;

import com.dravitro.liao.bean.eventtypes.ET_AC_Main_Base;

import java.util.UUID;

/**
 * Main activity events. Task ids are random per run, so compare them only with these constants.
 */
public class ET_AC_Main_SpecialLogic extends ET_AC_Main_Base {

    /**
     * 切换主界面 TAB，pagePos 为 TAB，childPos 为其中的子页
     */
    public final static int TASKID_CHANGE_TAB = UUID.randomUUID().hashCode();

    public int pagePos;
    public int childPos;

    public ET_AC_Main_SpecialLogic(int taskId) {
        super(taskId);
    }
}
