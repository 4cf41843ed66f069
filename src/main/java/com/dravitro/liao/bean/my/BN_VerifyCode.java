package com.dravitro.liao.bean.my;

import com.common.android.library_common.http.bean.BN_BaseObj;

/**
 * Answer to a verify code request (FG_Find_Pwd takes it as a BN_BaseObj).
 */
public class BN_VerifyCode extends BN_BaseObj {

}
