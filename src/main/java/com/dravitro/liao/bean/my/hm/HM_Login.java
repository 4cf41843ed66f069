/*
 * Login request body holding the mobile number and password.
 */
package com.dravitro.liao.bean.my.hm;

/**
 * 登录接口实体
 */

public class HM_Login {
    /**
     * mobile : 13800000000
     * password : 123456
     */
    public String mobile;

    public String password;

}
