package com.dravitro.liao.bean.mac;

/**
 * One entry of the VIP card broadcast (CardBoradCastList.broadcast).
 */
public class CardBoradCast {

}
