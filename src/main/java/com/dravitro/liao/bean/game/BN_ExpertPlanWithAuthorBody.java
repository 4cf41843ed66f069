/*
 * Wrapper for a list of expert plans; plans stays null until set, so callers must check before
 * iterating.
 */
package com.dravitro.liao.bean.game;

import java.util.List;

public class BN_ExpertPlanWithAuthorBody  {


    public List<BN_ExpertPlanWithAuthor> getPlans() {
        return plans;
    }

    public void setPlans(List<BN_ExpertPlanWithAuthor> plans) {
        this.plans = plans;
    }

    private List<BN_ExpertPlanWithAuthor> plans;
}
