/*
 * League label for a match: a display name and a color string, both stored as given with no format
 * check, so a caller that parses the color must handle bad or null values.
 */
package com.dravitro.liao.bean.game;

import java.io.Serializable;

public class BN_League implements Serializable {

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    private String color;
    private String leagueName;

}
