package com.dravitro.liao.bean.mac;

/**
 * Personal info of the logged-in user.
 */
public class PersonInfo {

    /**
     * The user's VIP card: its name, the day it ends, whether the user ever bought one and whether
     * it has run out.
     */
    public static class VipCardBean {

        private String vipCardName;
        private String vipDeadline;
        private boolean alreadyBuyVipCard;
        private boolean expired;

        public String getVipCardName() {
            return vipCardName;
        }

        public String getVipDeadline() {
            return vipDeadline;
        }

        public boolean isAlreadyBuyVipCard() {
            return alreadyBuyVipCard;
        }

        public boolean isExpired() {
            return expired;
        }
    }
}
