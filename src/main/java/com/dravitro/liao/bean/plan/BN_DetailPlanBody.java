/*
 * Carries an int last and a list of BN_DetailPlan entries, and plans stays null until setPlans
 * runs.
 */
package com.dravitro.liao.bean.plan;

import java.util.List;

public class BN_DetailPlanBody {

    private int last;
    private List<BN_DetailPlan> plans;

    public int getLast() {
        return last;
    }

    public void setLast(int last) {
        this.last = last;
    }

    public List<BN_DetailPlan> getPlans() {
        return plans;
    }

    public void setPlans(List<BN_DetailPlan> plans) {
        this.plans = plans;
    }

}
