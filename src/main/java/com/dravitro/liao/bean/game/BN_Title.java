package com.dravitro.liao.bean.game;

/**
 * Group header of the match list: one match day (week and date), or the hot-match group (top).
 */
public class BN_Title implements Cloneable {

    private String date;
    private String week;
    private int count;
    private boolean top;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isTop() {
        return top;
    }

    @Override
    public BN_Title clone() {
        try {
            return (BN_Title) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
