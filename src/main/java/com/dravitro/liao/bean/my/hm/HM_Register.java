/*
 * Write-only registration request: the caller sets mobile, password and verification code through
 * setters, and nothing here validates them.
 */
package com.dravitro.liao.bean.my.hm;

/**
 * 注册接口实体
 */
public class HM_Register {

    private String mobile;
    private String password;
    private String verifyCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
