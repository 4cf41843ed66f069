package com.dravitro.liao.bean.mac;

/**
 * A VIP card on sale. price and marketPrice are in yuan (or coins for the coin list), day is how
 * many days it lasts; selected is only set by the card grid.
 */
public class VipCard {

    private int id;
    private String vipCardName;
    private double price;
    private double marketPrice;
    private int day;
    private String saleTip;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getVipCardName() {
        return vipCardName;
    }

    public double getPrice() {
        return price;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getDay() {
        return day;
    }

    public String getSaleTip() {
        return saleTip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
