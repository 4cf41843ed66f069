package com.dravitro.liao.h5.droidpluginapi;

import org.json.JSONObject;

/**
 * What a plugin answers to the page: a status, an optional message (plain text or a JSON
 * string), and whether the page's callback stays registered for later answers.
 */
public class PluginResult {

    public enum Status {
        /** Nothing is sent to the page now. */
        NO_RESULT,
        OK,
        ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback = false;

    public PluginResult(Status status) {
        this(status, null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The object handed to the page's callback, e.g. {"status":1,"message":"...","keepCallback":false};
     * status is the ordinal of Status (0 NO_RESULT, 1 OK, 2 ERROR), a missing message is "".
     */
    public String getJSONString() {
        return "{\"status\":" + status.ordinal()
                + ",\"message\":" + JSONObject.quote(message)
                + ",\"keepCallback\":" + keepCallback + "}";
    }
}
