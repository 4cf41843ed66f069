/*
 * Read-only team entry with a display name and a logo reference; it has no setters.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;

/**
 * A team of a match.
 */
public class BN_GameTeam implements Serializable {

    private String teamName;
    private String logo;

    public String getTeamName() {
        return teamName;
    }

    public String getLogo() {
        return logo;
    }
}
