package com.dravitro.liao.utils.jpush;

/**
 * Target of a push message: type picks the page, code/title an H5 page, mid an expert.
 */
public class Jpush_inner_bean {

    private String code;
    private String title;
    private String type;
    private String mid;
    private String msid;
    private String lott;
    private String abc;
    private int flag;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getMid() {
        return mid;
    }

    public String getMsid() {
        return msid;
    }

    public String getLott() {
        return lott;
    }

    public String getAbc() {
        return abc;
    }

    public int getFlag() {
        return flag;
    }
}
