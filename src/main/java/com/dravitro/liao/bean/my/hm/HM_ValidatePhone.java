/*
 * Phone validation parameters extending the empty BN_ParamsBase. Field names are capitalized to
 * match the keys in the parameter comment.
 */
package com.dravitro.liao.bean.my.hm;

import com.dravitro.liao.bean.httpparams.BN_ParamsBase;

public class HM_ValidatePhone extends BN_ParamsBase{
    /**
     * 参数：
     * Mobile                   手机号码
     * ValidCode                短信验证码
     * RandomGuid               随机码
     */


    public String Mobile;
    public String ValidCode;
    public String RandomGuid;

    /**
     * Sets all three fields, so a new instance carries the mobile number, SMS code and random code
     * together.
     */
    public HM_ValidatePhone(String mobile, String validCode, String randomGuid) {
        Mobile = mobile;
        ValidCode = validCode;
        RandomGuid = randomGuid;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getValidCode() {
        return ValidCode;
    }

    public void setValidCode(String validCode) {
        ValidCode = validCode;
    }

    public String getRandomGuid() {
        return RandomGuid;
    }

    public void setRandomGuid(String randomGuid) {
        RandomGuid = randomGuid;
    }
}
