package com.dravitro.liao.bean.plan;

import java.io.Serializable;

/**
 * Play type of a plan match, named like the odds in BN_Odds: spf (胜平负), rqSpf (让球胜平负).
 */
public enum PlayType implements Serializable {
    spf, rqSpf
}
