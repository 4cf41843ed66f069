/*
 * Password reset request body: mobile number, SMS verify code and new password.
 */
package com.dravitro.liao.bean.my.hm;

/**
 * 重置接口实体
 */

public class HM_Reset {
    /**
     * mobile : 13800000000
     * verifyCode : 1001
     * password : 1234567
     */
    public String mobile;
    public String verifyCode;
    public String password;
}
