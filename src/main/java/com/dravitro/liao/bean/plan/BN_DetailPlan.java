/*
 * Pairs one author record with one plan, and both field types implement Serializable so the pair
 * can be serialized together.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;

public class BN_DetailPlan implements Serializable {

    private BN_AuthorDi di;
    private BN_Plan plan;

    public BN_AuthorDi getDi() {
        return di;
    }

    public void setDi(BN_AuthorDi di) {
        this.di = di;
    }

    public BN_Plan getPlan() {
        return plan;
    }

    public void setPlan(BN_Plan plan) {
        this.plan = plan;
    }


}
