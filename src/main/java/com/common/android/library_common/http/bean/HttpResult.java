package com.common.android.library_common.http.bean;

/**
 * Envelope of every API answer: ecode 0 is success and data holds the payload; otherwise emessage
 * says what went wrong. Gson maps the fields by name.
 */
public class HttpResult<T> {

    private int ecode;
    private String emessage;
    private long stamp;
    private T data;

    public int getEcode() {
        return ecode;
    }

    public String getEmessage() {
        return emessage;
    }

    public long getStamp() {
        return stamp;
    }

    public T getData() {
        return data;
    }
}
