/*
 * Expert profile data as read from a response, with stats such as hit rate, profit rate, fan
 * count, combo and monthly totals, plus flags for follow, free, certified, live and self. Rates
 * and states are kept as strings, not numbers, so any math on them needs parsing first. Gson fills
 * every field by its own name except self, which maps from a different JSON key.
 */
package com.dravitro.liao.bean.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BN_MasterDetailBody implements Serializable {

    private String hitRate;
    private boolean followed;
    private int fans;
    private String nick;
    private String profitRate;
    /**
     * Gson reads this field from the JSON key "zj" and writes it back under that key; the Java
     * name self never appears in JSON.
     */
    @SerializedName("zj")
    private boolean self;

    private boolean free;

    private String intro;




    private int recommend;

    private String hitState;

    private String state;

    /**
     * combo, total1Month, recommend, fans and uid default to 0 when the response lacks them, which
     * cannot be told apart from a real zero.
     */
    private int combo;

    private int total1Month;

    private int uid;

    private String avatar;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Boolean flags default to false when absent from the response.
     */
    private boolean certified;
private boolean live;
    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getTotal1Month() {
        return total1Month;
    }

    public void setTotal1Month(int total1Month) {
        this.total1Month = total1Month;
    }

    public int getCombo() {
        return combo;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getHitState() {
        return hitState;
    }

    public void setHitState(String hitState) {
        this.hitState = hitState;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public boolean isCertified() {
        return certified;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }


    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public String getHitRate() {
        return hitRate;
    }

    public void setHitRate(String hitRate) {
        this.hitRate = hitRate;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }



}
