/*
 * Wraps a list of BN_OpVo entries in one value field, which stays null until setValue runs.
 */
package com.dravitro.liao.bean.op;

import java.util.List;

public class BN_BannerArrayVo {
    private List<BN_OpVo> value;

    public List<BN_OpVo> getValue() {
        return value;
    }

    public void setValue(List<BN_OpVo> value) {
        this.value = value;
    }
}
