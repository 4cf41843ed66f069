/*
 * One sign-in day with its reward coins and two flags. Only signed has a setter, so it is the one
 * value that can change here after loading.
 */
package com.dravitro.liao.bean.task;

/**
 * One day of the sign-in week.
 */
public class BN_Sign {

    private String dayOfWeek;
    private int coin;
    private boolean signed;
    private boolean canSigned;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getCoin() {
        return coin;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isCanSigned() {
        return canSigned;
    }
}
