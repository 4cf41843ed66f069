package com.dravitro.liao.bean.my.hm;

/**
 * 验证码接口实体
 */

public class HM_VerCode {
    /**
     * mobile : 13800000000
     * type : VerCode
     */
    public String mobile;
    /**
     * type holds one of VerCode's values: login, reg or reset.
     */
    public VerCode type;
}
