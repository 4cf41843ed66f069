package com.dravitro.liao.bean.my;

/**
 * Session token returned by login and register.
 */
public class BN_Token {

    private String token;

    public String getToken() {
        return token;
    }
}
