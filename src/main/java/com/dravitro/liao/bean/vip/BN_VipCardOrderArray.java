package com.dravitro.liao.bean.vip;

import java.util.List;

/**
 * VIP card purchases of the user.
 */
public class BN_VipCardOrderArray {

    private List<BN_VipCardOrder> orders;

    public List<BN_VipCardOrder> getOrders() {
        return orders;
    }
}
