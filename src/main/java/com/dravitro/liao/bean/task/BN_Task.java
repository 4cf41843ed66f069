package com.dravitro.liao.bean.task;

/**
 * A task: done step by step (completeStep of step), rewarded with coin; scheme is the link that
 * starts it.
 */
public class BN_Task {

    private int id;
    private String title;
    private String description;
    private int coin;
    private int step;
    private int completeStep;
    private boolean complete;
    private String scheme;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCoin() {
        return coin;
    }

    public int getStep() {
        return step;
    }

    public int getCompleteStep() {
        return completeStep;
    }

    public boolean isComplete() {
        return complete;
    }

    public String getScheme() {
        return scheme;
    }
}
