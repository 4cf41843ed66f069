/*
 * Score data for one match: full-time and half-time goals, yellow and red cards for each side, an
 * issue number, a step string, a goal string and a match state. Every count is an int that
 * defaults to 0, so a missing value looks like a real zero.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;

public class BN_Score implements Serializable {

    /**
     * Half-time scores are stored apart from homeScore and awayScore, and nothing here keeps them
     * consistent; for example, a half of 1–0 with a full score of 0–0 is not rejected.
     */
    private int awayHalfScore;
    private int homeHalfScore;
    /**
     * goal and step are free-form strings, and no parsing happens here.
     */
    private String goal;

    public int getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(int awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public int getHomeHalfScore() {
        return homeHalfScore;
    }

    public void setHomeHalfScore(int homeHalfScore) {
        this.homeHalfScore = homeHalfScore;
    }

    public String getGoal() {
        return goal;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public int getAwayRedCard() {
        return awayRedCard;
    }

    public void setAwayRedCard(int awayRedCard) {
        this.awayRedCard = awayRedCard;
    }

    public int getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(int awayScore) {
        this.awayScore = awayScore;
    }

    public int getAwayYellowCard() {
        return awayYellowCard;
    }

    public void setAwayYellowCard(int awayYellowCard) {
        this.awayYellowCard = awayYellowCard;
    }

    public int getHomeRedCard() {
        return homeRedCard;
    }

    public void setHomeRedCard(int homeRedCard) {
        this.homeRedCard = homeRedCard;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public int getHomeYellowCard() {
        return homeYellowCard;
    }

    public void setHomeYellowCard(int homeYellowCard) {
        this.homeYellowCard = homeYellowCard;
    }

    public String getIssueno() {
        return issueno;
    }

    public void setIssueno(String issueno) {
        this.issueno = issueno;
    }

    public MatchAllState getState() {
        return state;
    }

    public void setState(MatchAllState state) {
        this.state = state;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    private int awayRedCard;
    private int awayScore;
    private int awayYellowCard;
    private int homeRedCard;
    private int homeScore;
    private int homeYellowCard;

    /**
     * Kept separately from BN_Match.issueno; this class does not check that the two agree.
     */
    private String issueno;

    /**
     * Null until set; MatchAllState.Define is not applied as a default.
     */
    private MatchAllState state;

    private String step;
}
