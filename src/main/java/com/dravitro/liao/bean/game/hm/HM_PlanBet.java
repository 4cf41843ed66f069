/*
 * Write-only request body for publishing a plan: the caller fills summary, text and betting
 * content through setters, and nothing here reads them back.
 */
package com.dravitro.liao.bean.game.hm;

/**
 * 发布方案
 */
public class HM_PlanBet {

    private String summary;
    private String content;
    private String bettingContent;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBettingContent(String bettingContent) {
        this.bettingContent = bettingContent;
    }
}
