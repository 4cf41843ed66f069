/*
 * Plain holder of an expert's record figures over the latest seven days and latest ten plans, plus
 * an all-time combo count; it has only getters, so nothing here computes or checks these values.
 */
package com.dravitro.liao.bean.di;

/**
 * Record statistics of an expert. The state strings hold one character per plan, "w" for a win.
 */
public class BN_Statistics {

    private int latest7dayCount;
    private int latest7dayWonCount;
    /**
     * Stored as text; nothing here derives it from the two seven-day counts.
     */
    private String latest7dayWonRate;
    private int latest10pWonCount;
    private String latest10pState;
    private String latest10pWonState;
    private int allMaxWonComboCount;

    public int getLatest7dayCount() {
        return latest7dayCount;
    }

    public int getLatest7dayWonCount() {
        return latest7dayWonCount;
    }

    public String getLatest7dayWonRate() {
        return latest7dayWonRate;
    }

    public int getLatest10pWonCount() {
        return latest10pWonCount;
    }

    public String getLatest10pState() {
        return latest10pState;
    }

    public String getLatest10pWonState() {
        return latest10pWonState;
    }

    public int getAllMaxWonComboCount() {
        return allMaxWonComboCount;
    }
}
