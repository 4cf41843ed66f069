package com.dravitro.liao.bean.di;

import com.dravitro.liao.bean.plan.BN_AuthorDi;

/**
 * One row of an expert ranking: the expert, the place and the record statistics.
 */
public class BN_RankingDi {

    private BN_AuthorDi di;
    private int rank;
    private BN_Statistics statistics;

    public BN_AuthorDi getDi() {
        return di;
    }

    public int getRank() {
        return rank;
    }

    public BN_Statistics getStatistics() {
        return statistics;
    }
}
