/*
 * Read-only purchase record; price is a double and addTime a string, so both are formatted
 * wherever they are shown.
 */
package com.dravitro.liao.bean.vip;

/**
 * A VIP card purchase.
 */
public class BN_VipCardOrder {

    private String title;
    private double price;
    private String addTime;

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public String getAddTime() {
        return addTime;
    }
}
