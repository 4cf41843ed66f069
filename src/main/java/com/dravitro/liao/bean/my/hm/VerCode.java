/*
 * Three verification code purposes, used as the type in HM_VerCode.
 */
package com.dravitro.liao.bean.my.hm;

public enum  VerCode {
    login, reg, reset
}
