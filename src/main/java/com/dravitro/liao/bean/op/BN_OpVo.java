/*
 * Holds one entry made of a title, a boot string and a cover string, with Gson annotations that
 * rename two JSON keys onto these fields.
 */
package com.dravitro.liao.bean.op;

import com.google.gson.annotations.SerializedName;

public class BN_OpVo {
    private String title;


    /**
     * Gson reads and writes the JSON key scheme into boot and icon into cover, so a key named boot
     * or cover is not matched.
     */
    @SerializedName("scheme")
    private String boot;
    @SerializedName("icon")
    private String cover;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBoot() {
        return boot;
    }

    public void setBoot(String boot) {
        this.boot = boot;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
