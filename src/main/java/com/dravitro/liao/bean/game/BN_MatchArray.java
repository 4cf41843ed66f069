/*
 * Wrapper for a flat list of matches; matches stays null until set.
 */
package com.dravitro.liao.bean.game;

import java.util.List;

public class BN_MatchArray {
    private List<BN_ComplexMatch> matches;

    public List<BN_ComplexMatch> getMatches() {
        return matches;
    }

    public void setMatches(List<BN_ComplexMatch> matches) {
        this.matches = matches;
    }
}
