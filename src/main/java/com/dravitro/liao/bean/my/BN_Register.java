/*
 * Registration result holding the coin balance, acode, a VIP card summary, avatar URL and
 * nickname, each with a plain getter and setter.
 */
package com.dravitro.liao.bean.my;

import com.dravitro.liao.bean.mac.PersonInfo;

/**
 * 注册实体
 */

public class BN_Register {

    /**
     * coin : 0
     * acode : YOUR_ACODE
     * vipCard : {"vipCardName":"月卡","vipDeadline":"2020-01-31","alreadyBuyVipCard":true,"expired":false}
     * avatar : http://img.example/avatar.png
     * nickname : 1000001
     */

    private int coin;
    private String acode;
    /**
     * Reuses PersonInfo.VipCardBean, whose fields are named as in the sample above.
     */
    private PersonInfo.VipCardBean vipCard;
    private String avatar;
    /**
     * In the sample the nickname is a string of digits, so it is kept as a String and not a
     * number.
     */
    private String nickname;

    /**
     * The sample shows new accounts starting at 0 coins; the int field is also 0 when the key is
     * absent.
     */
    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public PersonInfo.VipCardBean getVipCard() {
        return vipCard;
    }

    public void setVipCard(PersonInfo.VipCardBean vipCard) {
        this.vipCard = vipCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
