/*
 * Wraps a single acode string; the only constructor takes it, so an instance always starts with a
 * value.
 */
package com.dravitro.liao.bean.god.hm;

/**
 * 跟单是传入的HM_ACode
 */

public class HM_ACode {

    private String acode;

    public HM_ACode(String acode) {
        this.acode = acode;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }
}
