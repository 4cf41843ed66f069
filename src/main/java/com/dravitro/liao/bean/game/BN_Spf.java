package com.dravitro.liao.bean.game;

import java.io.Serializable;

/**
 * 胜平负 odds: home win, draw, away win.
 */
public class BN_Spf implements Serializable {

    private double h;
    private double d;
    private double a;

    public double getH() {
        return h;
    }

    public double getD() {
        return d;
    }

    public double getA() {
        return a;
    }
}
