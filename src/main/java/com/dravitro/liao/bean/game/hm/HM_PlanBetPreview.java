/*
 * Holds the bet content text shown in a plan bet preview, with a plain getter and setter.
 */
package com.dravitro.liao.bean.game.hm;

/**
 * 计划注单预览
 */

public class HM_PlanBetPreview {

    /**
     * 进单内容
     */
    private String betContent;

    public String getBetContent() {
        return betContent;
    }

    public void setBetContent(String betContent) {
        this.betContent = betContent;
    }
}
