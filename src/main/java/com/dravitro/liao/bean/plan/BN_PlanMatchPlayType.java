/*
 * Ties one PlayType to a single officialOption and a list of Options, all null until their setters
 * run, with the list stored by reference and not copied.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;
import java.util.List;

public class BN_PlanMatchPlayType implements Serializable {

    private PlayType playType;
    private Options officialOption;
    private List<Options> options;

    public Options getOfficialOption() {
        return officialOption;
    }

    public void setOfficialOption(Options officialOption) {
        this.officialOption = officialOption;
    }

    public List<Options> getOptions() {
        return options;
    }

    public void setOptions(List<Options> options) {
        this.options = options;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }
}
