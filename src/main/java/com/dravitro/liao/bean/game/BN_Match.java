/*
 * Basic match data: issue and week numbers, kickoff time and betting deadline as strings, league
 * and both teams. Times are not parsed here, so any ordering or countdown must parse them first.
 */
package com.dravitro.liao.bean.game;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BN_Match implements Serializable {

    /**
     * Gson maps the JSON key "betDeadline" to endTime, so renaming the field keeps the key, but
     * changing the annotation does not.
     */
    @SerializedName("betDeadline")
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWeekno() {
        return weekno;
    }

    public void setWeekno(String weekno) {
        this.weekno = weekno;
    }

    private String weekno;



    private String issueno;
    private String beginTime;

    public String getIssueno() {
        return issueno;
    }

    public void setIssueno(String issueno) {
        this.issueno = issueno;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public BN_League getLeague() {
        return league;
    }

    public void setLeague(BN_League league) {
        this.league = league;
    }

    public BN_GameTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(BN_GameTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public BN_GameTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(BN_GameTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    /**
     * Nested objects stay null if the response omits them.
     */
    private BN_League league;
    private BN_GameTeam homeTeam;
    private BN_GameTeam awayTeam;

}
