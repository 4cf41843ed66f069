package com.common.android.library_common.http.bean;

/**
 * 网络请求返回数据的格式封装
 */
public class BN_BaseObj {

    /**
     * Gson maps by field name, so the keys are ecode and emessage, not code or
     * message.
     */
    private int ecode;
    private String emessage;
    private long stamp;

    public int getCode() {
        return ecode;
    }

    public void setCode(int code) {
        this.ecode = code;
    }

    public String getMessage() {
        return emessage;
    }

    public void setMessage(String message) {
        this.emessage = message;
    }


    public long getStamp() {
        return stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
}
