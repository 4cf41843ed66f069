package com.dravitro.liao.bean.my.hm;

/**
 * 修改头像接口实体
 */

public class HM_UpdateAvatar {
    /**
     * 参数: 给服务器返回修改头像之后地址
     */
    public String avatar;
}
