package com.dravitro.liao.bean.di;

import com.dravitro.liao.bean.plan.BN_AuthorDi;

/**
 * Expert detail: the expert, their record statistics and whether the user follows them or is
 * this expert (zj).
 */
public class BN_Di {

    private BN_AuthorDi di;
    private BN_Statistics statistics;
    private boolean follow;
    private boolean zj;

    public BN_AuthorDi getDi() {
        return di;
    }

    public BN_Statistics getStatistics() {
        return statistics;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isZj() {
        return zj;
    }
}
