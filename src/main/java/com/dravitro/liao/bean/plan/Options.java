/*
 * Defines three constants, a, d and h, whose declaration order fixes ordinal() and compareTo.
 */
package com.dravitro.liao.bean.plan;

import java.io.Serializable;

public enum Options implements Serializable {
    a, d, h
}
