/*
 * Wraps the list of CardBoradCast entries under the key broadcast; each sample entry carries
 * createTime and content.
 */
package com.dravitro.liao.bean.mac;

import java.util.List;

public class CardBoradCastList {

    /**
     * broadcast : [{"createTime":"2017-04-01 15:30:03","content":"预测人：10****0000,中2:1 赔率5.30！"}]
     */

    private List<CardBoradCast> broadcast;

    public List<CardBoradCast> getBroadcast() {
        return broadcast;
    }

    public void setBroadcast(List<CardBoradCast> broadcast) {
        this.broadcast = broadcast;
    }
}
