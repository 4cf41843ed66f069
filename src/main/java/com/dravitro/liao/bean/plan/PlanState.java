/*
 * Declaration order gives lost ordinal 0, none 1 and won 2.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;

public enum  PlanState implements Serializable {
    lost,none,won
}
