package com.common.android.library_common.util_common.eventtype;

/**
 * Base of the EventBus events; taskId tells what happened.
 */
public class ET_SpecialLogic {

    public int taskId;

    public ET_SpecialLogic() {
    }

    public ET_SpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
