package com.dravitro.liao.bean.my.hm;

/**
 * 修改昵称接口实体
 */

public class HM_UpdateNick {

    /**
     * nickname : nick001
     */

    public String nickname;
}
