package com.dravitro.liao.bean.game;

import java.util.List;

/**
 * Match intelligence: the news items for the home side, the away side and neutral ones.
 */
public class BN_IntelLisence {

    private List<String> home;
    private List<String> away;
    private List<String> draw;

    public List<String> getHome() {
        return home;
    }

    public List<String> getAway() {
        return away;
    }

    public List<String> getDraw() {
        return draw;
    }
}
