package com.dravitro.liao.bean.di;

import java.util.List;

/**
 * An expert ranking: the ranked experts, and the user's own entry (zj) when the user is an expert.
 */
public class BN_Ranking {

    private List<BN_RankingDi> ranking;
    private BN_RankingDi zj;

    public List<BN_RankingDi> getRanking() {
        return ranking;
    }

    public BN_RankingDi getZj() {
        return zj;
    }
}
