package com.common.android.library_common.http.bean;

/**
 * 网络请求返回数据的格式封装
 */
public class BN_BaseMsg {

    /**
     * Gson maps by field name, so the key is emessage.
     */
    private String emessage;


    public String getMessage() {
        return emessage;
    }

    public void setMessage(String message) {
        this.emessage = message;
    }

}
