/*
 * Gathers one match's data for display: basic match info, odds, score and state, plus UI flags for
 * follow, title and goal animation, and five integer lists of picks. The five lists start empty
 * rather than null, so callers can add to them at once, though a setter can still replace one with
 * null. Instances are Serializable, and clone() gives a shallow copy.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_ComplexMatch implements Cloneable, Serializable {

    private String day;

    private String week;

    private boolean predict;
    private boolean showTitle;
    private boolean follow;
    private int count;

    public boolean isPredict() {
        return predict;
    }

    public void setPredict(boolean predict) {
        this.predict = predict;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<Integer> getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(List<Integer> totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Starts as an empty list; the getter returns this same instance, so a caller that adds to the
     * returned list changes this object.
     */
    private List<Integer> totalScore = new ArrayList<>();

    public List<Integer> getBqcList() {
        return bqcList;
    }

    public void setBqcList(List<Integer> bqcList) {
        this.bqcList = bqcList;
    }

    public List<Integer> getBfList() {
        return bfList;
    }

    public void setBfList(List<Integer> bfList) {
        this.bfList = bfList;
    }

    /**
     * Like totalScore, these lists start empty and are returned by reference, not copied.
     */
    private List<Integer> bqcList = new ArrayList<>();
    private List<Integer> bfList = new ArrayList<>();

    public List<Integer> getSpfList() {
        return spfList;
    }

    public void setSpfList(List<Integer> spfList) {
        this.spfList = spfList;
    }

    public List<Integer> getRqspfList() {
        return rqspfList;
    }

    public void setRqspfList(List<Integer> rqspfList) {
        this.rqspfList = rqspfList;
    }

    private List<Integer> spfList = new ArrayList<>();
    private List<Integer> rqspfList = new ArrayList<>();

    /**
     * Goal display flags, all false by default; nothing in this class links them, so each one is
     * set and cleared on its own.
     */
    private boolean homeGoal;
    private boolean beginAnimation;
    private boolean goalStatus;

    public boolean isHomeGoal() {
        return homeGoal;
    }

    public void setHomeGoal(boolean homeGoal) {
        this.homeGoal = homeGoal;
    }

    public boolean isBeginAnimation() {
        return beginAnimation;
    }

    public void setBeginAnimation(boolean beginAnimation) {
        this.beginAnimation = beginAnimation;
    }

    public boolean isGoalStatus() {
        return goalStatus;
    }

    public void setGoalStatus(boolean goalStatus) {
        this.goalStatus = goalStatus;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public BN_Match getMatch() {
        return match;
    }

    public void setMatch(BN_Match match) {
        this.match = match;
    }

    public BN_Odds getOdds() {
        return odds;
    }

    public void setOdds(BN_Odds odds) {
        this.odds = odds;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public BN_Score getScore() {
        return score;
    }

    public void setScore(BN_Score score) {
        this.score = score;
    }

    /**
     * Nested objects and state stay null until set, so callers reading getMatch(), getOdds(),
     * getScore() or getState() must handle null.
     */
    private BN_Match match;
    private BN_Odds odds;
    private int planCount;
    private BN_Score score;
    private MatchAllState state;

    public MatchAllState getState() {
        return state;
    }

    public void setState(MatchAllState state) {
        this.state = state;
    }
/**
 * super.clone() copies fields one by one, so the clone shares the same lists, match, odds and
 * score objects with the original. Adding to a list through the clone changes it for both, while
 * setting a boolean or replacing a reference affects only the clone.
 */
@Override
    public BN_ComplexMatch clone() {

        try {
            return (BN_ComplexMatch) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur because the class implements Cloneable; wrapping it keeps clone() free
            // of a checked exception.
            throw new RuntimeException(e);
        }


    }
}
