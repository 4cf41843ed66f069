/*
 * Serializable link between a plan and one match, holding the match with its odds and score, a
 * follow flag, a plan count, two distinct state fields and the play types chosen for it.
 */
package com.dravitro.liao.bean.plan;

import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Odds;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.MatchAllState;

import java.io.Serializable;
import java.util.List;

public class BN_PlanMatch implements Serializable {

    /**
     * Serializing this object succeeds only if the non-null BN_Match, BN_Odds and BN_Score
     * instances held here are serializable as well.
     */
    private BN_Match match;
    private BN_Odds odds;
    private int planCount;
    private BN_Score score;
    /**
     * The match state here is a game-package type returned by getState, unlike BN_Plan.getState,
     * which yields PlanState.
     */
    private MatchAllState state;
    /**
     * The per-match plan result uses PlanState (lost, none, won) and is read through
     * getPlanMatchState rather than getState.
     */
    private PlanState planMatchState;
    private boolean follow;
    /**
     * Stays null until set, and each element pairs one play type with its options.
     */
    private List<BN_PlanMatchPlayType> planPlayTypeArray;


    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public BN_Match getMatch() {
        return match;
    }

    public void setMatch(BN_Match match) {
        this.match = match;
    }

    public BN_Odds getOdds() {
        return odds;
    }

    public void setOdds(BN_Odds odds) {
        this.odds = odds;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }


    public PlanState getPlanMatchState() {
        return planMatchState;
    }

    public void setPlanMatchState(PlanState planMatchState) {
        this.planMatchState = planMatchState;
    }

    public BN_Score getScore() {
        return score;
    }

    public void setScore(BN_Score score) {
        this.score = score;
    }

    public MatchAllState getState() {
        return state;
    }

    public void setState(MatchAllState state) {
        this.state = state;
    }

    public List<BN_PlanMatchPlayType> getPlanPlayTypeArray() {
        return planPlayTypeArray;
    }

    public void setPlanPlayTypeArray(List<BN_PlanMatchPlayType> planPlayTypeArray) {
        this.planPlayTypeArray = planPlayTypeArray;
    }
}
