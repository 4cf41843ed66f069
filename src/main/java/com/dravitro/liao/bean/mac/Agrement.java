/*
 * Wraps one agreement string, readable only through its getter.
 */
package com.dravitro.liao.bean.mac;

/**
 * Agreement text (HTML).
 */
public class Agrement {

    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
