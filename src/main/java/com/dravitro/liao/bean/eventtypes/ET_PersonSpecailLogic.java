package com.dravitro.liao.bean.eventtypes;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * ID card keypad events.
 * Task ids are random per run, so compare them only with these constants.
 */
public class ET_PersonSpecailLogic extends ET_SpecialLogic {

    /**
     * 输入一位身份证号，input 为输入的字符
     */
    public final static int TASKID_UPDATE_IDCARD_INPUT = UUID.randomUUID().hashCode();

    /**
     * 删除一位身份证号
     */
    public final static int TASKID_DELETE_IDCARD = UUID.randomUUID().hashCode();

    /**
     * 键盘关闭
     */
    public final static int TASKID_ID_CARD_CLOSE = UUID.randomUUID().hashCode();

    public String input;

    public ET_PersonSpecailLogic(int taskId) {
        super.taskId = taskId;
    }
}
