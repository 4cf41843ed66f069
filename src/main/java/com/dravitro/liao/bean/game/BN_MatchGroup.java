/*
 * One day's header text and its matches; count is stored on its own, so nothing here keeps it
 * equal to matches.size().
 */
package com.dravitro.liao.bean.game;

import java.util.List;

/**
 * The matches of one day.
 */
public class BN_MatchGroup {

    private String day;
    private String week;
    private int count;
    private List<BN_ComplexMatch> matches;

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public int getCount() {
        return count;
    }

    public List<BN_ComplexMatch> getMatches() {
        return matches;
    }
}
