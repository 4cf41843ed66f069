package com.dravitro.liao.bean.game;

import java.io.Serializable;

/**
 * 让球胜平负 odds: home win, draw, away win, and the handicap (concede).
 */
public class BN_RqSpf implements Serializable {

    private double h;
    private double d;
    private double a;
    private String concede;

    public double getH() {
        return h;
    }

    public double getD() {
        return d;
    }

    public double getA() {
        return a;
    }

    public String getConcede() {
        return concede;
    }
}
