/*
 * Groups the two odds objects for a match, spf and rqSpf; either is null when absent, and nothing
 * is computed here.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;

public class BN_Odds implements Serializable {

    public BN_Spf getSpf() {
        return spf;
    }

    public void setSpf(BN_Spf spf) {
        this.spf = spf;
    }

    public BN_RqSpf getRqSpf() {
        return rqSpf;
    }

    public void setRqSpf(BN_RqSpf rqSpf) {
        this.rqSpf = rqSpf;
    }

    private BN_Spf spf;
    private BN_RqSpf rqSpf;

}
