/*
 * Wraps the list of BN_Channel news channels. In the sample each channel has an id, a channel
 * number, a name and a URL, and the sample lists seven channels.
 */
package com.dravitro.liao.bean.news;

import java.util.List;

/**
 * 模拟资讯频道者返回的实体Array对象
 */

public class BN_ChannelArray {
    /**
     * list : [{"id":1,"channelNo":"NW1","channelName":"新闻","channelUrl":"http://www.baidu.com?c=1"},{"id":2,"channelNo":"NW2","channelName":"圈子","channelUrl":"http://www.baidu.com?c=2"},{"id":3,"channelNo":"NW3","channelName":"直播","channelUrl":"http://www.baidu.com?c=3"},{"id":4,"channelNo":"NW4","channelName":"积分","channelUrl":"http://www.baidu.com?c=4"},{"id":5,"channelNo":"NW5","channelName":"赛程","channelUrl":"http://www.baidu.com?c=5"},{"id":6,"channelNo":"NW6","channelName":"赔率","channelUrl":"http://www.baidu.com?c=6"},{"id":7,"channelNo":"NW7","channelName":"积分赛程","channelUrl":"http://www.baidu.com?c=7"}]
     */

    private List<BN_Channel> list;

    /**
     * Returns the held list itself; it is null until setList is called.
     */
    public List<BN_Channel> getList() {
        return list;
    }

    public void setList(List<BN_Channel> list) {
        this.list = list;
    }
}
