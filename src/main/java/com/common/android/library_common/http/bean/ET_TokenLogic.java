package com.common.android.library_common.http.bean;

import com.common.android.library_common.util_common.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Posted on the EventBus when the session token is invalid or missing, or a request failed at
 * the network level.
 */
public class ET_TokenLogic extends ET_SpecialLogic {

    public final static int TASKID_TOKEN_INVALIDE = UUID.randomUUID().hashCode();
    public final static int TASKID_TOKEN_LESS = UUID.randomUUID().hashCode();
    public final static int TASKID_NETWORK_INVALIDE = UUID.randomUUID().hashCode();

    private String errorDesc;

    public ET_TokenLogic(int taskId) {
        super(taskId);
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}
