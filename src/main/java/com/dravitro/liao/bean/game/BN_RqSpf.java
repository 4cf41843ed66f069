package com.dravitro.liao.bean.game;

/**
 * 让球胜平负 odds: the 胜平负 odds (home win, draw, away win) under the handicap (concede).
 */
public class BN_RqSpf extends BN_Spf {

    private String concede;

    public String getConcede() {
        return concede;
    }
}
