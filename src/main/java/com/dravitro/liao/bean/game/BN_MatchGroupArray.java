/*
 * Wrapper for a list of match groups; groups stays null until set, so check before iterating.
 */
package com.dravitro.liao.bean.game;

import java.util.List;

public class BN_MatchGroupArray {
    public List<BN_MatchGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<BN_MatchGroup> groups) {
        this.groups = groups;
    }

    private List<BN_MatchGroup> groups;
}
