/*
 * Serializable description of one plan, holding content and summary text, deadline and publish
 * time as raw strings, a right flag, a PlanState result, an int id and its list of matches.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;
import java.util.List;

public class BN_Plan implements Serializable {

    /**
     * The time fields are plain strings that are never parsed here, so compareTo on them compares
     * characters, not moments in time.
     */
    private String betDeadline;
    private String content;
    private boolean right;
    /**
     * Stays null until set, and Enum.valueOf maps only the exact names lost, none or won, with
     * case counted.
     */
    private PlanState state;
    private String summary;
    /**
     * Has no initializer, so getMatches returns null rather than an empty list until setMatches
     * runs.
     */
    private List<BN_PlanMatch> matches;
    private String publishTime;
    private String replay;
    /**
     * Is a primitive int, so an unset id reads as 0 rather than null.
     */
    private int planid;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public int getPlanid() {
        return planid;
    }

    public void setPlanid(int planid) {
        this.planid = planid;
    }

    public String getBetDeadline() {
        return betDeadline;
    }

    public void setBetDeadline(String betDeadline) {
        this.betDeadline = betDeadline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public PlanState getState() {
        return state;
    }

    public void setState(PlanState state) {
        this.state = state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<BN_PlanMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<BN_PlanMatch> matches) {
        this.matches = matches;
    }


}
