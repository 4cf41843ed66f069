/*
 * Holds the matches chosen for a bet; the list starts empty and is returned by reference, so
 * additions through getBets() change this object.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_JC_Bet implements Serializable {

    private List<BN_ComplexMatch> bets = new ArrayList<>();

    public List<BN_ComplexMatch> getBets() {
        return bets;
    }

    public void setBets(List<BN_ComplexMatch> bets) {
        this.bets = bets;
    }
}
