/*
 * Preview of a plan's payout: a multiplier, the minimum and maximum bonus as strings, and a list
 * of parlay integers.
 */
package com.dravitro.liao.bean.game;

import java.util.List;

public class BN_PlanPreview {
    private int multiple; //倍数

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getMinBonus() {
        return minBonus;
    }

    public void setMinBonus(String minBonus) {
        this.minBonus = minBonus;
    }

    public String getMaxBonus() {
        return maxBonus;
    }

    public void setMaxBonus(String maxBonus) {
        this.maxBonus = maxBonus;
    }

    public List<Integer> getParlay() {
        return parlay;
    }

    public void setParlay(List<Integer> parlay) {
        this.parlay = parlay;
    }

    /**
     * The bonuses stay strings, so comparing or adding them needs parsing first; parlay stays null
     * until set.
     */
    private String minBonus;
    private String maxBonus;
    private List<Integer> parlay;

}
