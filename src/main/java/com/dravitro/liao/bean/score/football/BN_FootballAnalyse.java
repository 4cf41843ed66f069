/*
 * Serializable holder of analysis data for one football game, made of two ranks, a hit count,
 * history and recent-form strings, three odds strings and originAnalyseDetailHref. Each value is
 * stored and returned as given, with no parsing or checks, so any numeric use happens in callers.
 */
package com.dravitro.liao.bean.score.football;

import java.io.Serializable;

public class BN_FootballAnalyse implements Serializable{
    /**
     * Ranks are strings rather than ints, so a numeric comparison needs parsing first and
     * Integer.parseInt throws NumberFormatException on non-digit text.
     */
    private String hostRank;//主队排名
    private String visitorRank;//客队排名
    /**
     * This is the only numeric field in the class, and it reads 0 when never set.
     */
    private int hisHitCount;
    private String historyScore;
    /**
     * The visit prefix here differs from visitorRank, so the accessors are getVisitRecent and
     * getVisitorRank; mixing them up fails to compile.
     */
    private String hostRecent;
    private String visitRecent;
    /**
     * Only the suffixes 0, 1 and 3 exist, and there is no odds2 field or accessor.
     */
    private String odds0;
    private String odds1;
    private String odds3;
    private String originAnalyseDetailHref;


    public String getHostRank() {
        return hostRank;
    }

    public void setHostRank(String hostRank) {
        this.hostRank = hostRank;
    }

    public String getVisitorRank() {
        return visitorRank;
    }

    public void setVisitorRank(String visitorRank) {
        this.visitorRank = visitorRank;
    }

    public int getHisHitCount() {
        return hisHitCount;
    }

    public void setHisHitCount(int hisHitCount) {
        this.hisHitCount = hisHitCount;
    }

    public String getHistoryScore() {
        return historyScore;
    }

    public void setHistoryScore(String historyScore) {
        this.historyScore = historyScore;
    }

    public String getHostRecent() {
        return hostRecent;
    }

    public void setHostRecent(String hostRecent) {
        this.hostRecent = hostRecent;
    }

    public String getOdds0() {
        return odds0;
    }

    public void setOdds0(String odds0) {
        this.odds0 = odds0;
    }

    public String getOdds1() {
        return odds1;
    }

    public void setOdds1(String odds1) {
        this.odds1 = odds1;
    }

    public String getOdds3() {
        return odds3;
    }

    public void setOdds3(String odds3) {
        this.odds3 = odds3;
    }

    public String getOriginAnalyseDetailHref() {
        return originAnalyseDetailHref;
    }

    public void setOriginAnalyseDetailHref(String originAnalyseDetailHref) {
        this.originAnalyseDetailHref = originAnalyseDetailHref;
    }


    public String getVisitRecent() {
        return visitRecent;
    }

    public void setVisitRecent(String visitRecent) {
        this.visitRecent = visitRecent;
    }
}
