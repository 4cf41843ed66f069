/*
 * Holds one expert's plan as read from a response: the author profile, the matches it covers, a
 * bean amount, purchase and collection flags, and result fields. Two integer codes describe it:
 * winState, which is compared against HIT, and timeState, which uses NOT_BEGIN, GOING and END and
 * starts at NOT_BEGIN.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;
import java.util.List;

public class BN_ExpertPlanWithAuthor implements Serializable {

    /**
     * HIT and GOING share the value 1, so every check must name the field it tests; comparing
     * winState with GOING would also match a hit.
     */
    public static final int HIT = 1; //中奖
    public static final int NOT_BEGIN = 0;
    public static final int GOING = 1;
    public static final int END = 2;

    /**
     * Defaults to 0, so winState == HIT is false until a value is set.
     */
    private int winState; //中奖状态
    private boolean back;
    private boolean collect;
    private boolean paid;

    private int timeState = NOT_BEGIN;

    public String getReasonException() {
        return reasonException;
    }

    public void setReasonException(String reasonException) {
        this.reasonException = reasonException;
    }

    private String reasonException;

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    private String create;

    public int getTotalBeans() {
        return totalBeans;
    }

    public void setTotalBeans(int totalBeans) {
        this.totalBeans = totalBeans;
    }

    public int getTotalBuyer() {
        return totalBuyer;
    }

    public void setTotalBuyer(int totalBuyer) {
        this.totalBuyer = totalBuyer;
    }

    public String getReplay() {
        return replay;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public int getTimeState() {
        return timeState;
    }

    public void setTimeState(int timeState) {
        this.timeState = timeState;
    }

    public boolean isBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * Counts default to 0 and are not derived from bean or from anything else here.
     */
    private int totalBeans;
    private int totalBuyer;

    private String replay; //复盘
    private String reason; //专家推荐原因

    public int getBean() {
        return bean;
    }

    public void setBean(int bean) {
        this.bean = bean;
    }

    /**
     * Per-plan bean amount, kept apart from totalBeans; defaults to 0.
     */
    private int bean; //豆

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    /**
     * deadline and create are kept as raw strings; nothing here parses them or compares them with
     * the current time, so end and timeState are not derived from them.
     */
    private String deadline;

    private boolean end;

    public BN_MasterDetailBody getExpert() {
        return expert;
    }

    public void setExpert(BN_MasterDetailBody expert) {
        this.expert = expert;
    }

    public List<BN_ExpertPlanMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<BN_ExpertPlanMatch> matches) {
        this.matches = matches;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * expert and matches stay null if the response omits them; getMatches() returns the stored
     * list itself.
     */
    private BN_MasterDetailBody expert;
    private List<BN_ExpertPlanMatch> matches;
    private int planId;
    private String title;

    public int getWinState() {
        return winState;
    }

    public void setWinState(int winState) {
        this.winState = winState;
    }
}
