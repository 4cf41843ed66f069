package com.dravitro.liao.bean.my;

/**
 * Answer to a verify code request.
 */
public class BN_VerifyCode {

}
