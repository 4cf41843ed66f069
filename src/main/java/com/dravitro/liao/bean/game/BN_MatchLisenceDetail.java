package com.dravitro.liao.bean.game;

/**
 * One row of the intelligence list: a coloured title row or a content row.
 */
public class BN_MatchLisenceDetail {

    private String title;
    private String content;
    private int colorRes;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }
}
