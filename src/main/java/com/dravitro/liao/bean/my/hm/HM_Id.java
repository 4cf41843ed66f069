package com.dravitro.liao.bean.my.hm;

/**
 * 方案id
 */

public class HM_Id {
    /**
     * id : 2
     */
    public int id;

}
