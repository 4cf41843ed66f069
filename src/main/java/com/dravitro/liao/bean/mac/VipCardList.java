/*
 * Wraps the vipCards list returned for membership cards; each sample entry has id, hintUrl and
 * title.
 */
package com.dravitro.liao.bean.mac;

import java.util.List;

/**
 * 会员卡列表返回对象
 *
 */
public class VipCardList {

    /**
     * vipCards : [{"id":49,"hintUrl":"http://data.example/640_360.html?hintId=56","title":"普通用户优惠券剩余"},{"id":57,"hintUrl":"http://data.example/640_360.html?hintId=57","title":"会员类设备使用及维护常识"}]
     */

    private List<VipCard> vipCards;

    public List<VipCard> getVipCards() {
        return vipCards;
    }

    public void setVipCards(List<VipCard> vipCards) {
        this.vipCards = vipCards;
    }
}
