/*
 * Verification-code login request whose two public fields are set directly.
 */
package com.dravitro.liao.bean.my.hm;

/**
 * 验证码登录接口实体
 */
public class HM_LoginVerifyCode {

    public String mobile;
    public String verifyCode;
}
