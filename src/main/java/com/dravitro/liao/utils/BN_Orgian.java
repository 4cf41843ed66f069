package com.dravitro.liao.utils;

import java.util.List;

/**
 * One node of the organisation / region picker; children are the next level.
 */
public class BN_Orgian {

    private String id;
    private String name;
    private List<BN_Orgian> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BN_Orgian> getChildren() {
        return children;
    }
}
