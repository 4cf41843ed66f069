/*
 * Wraps the list of VideoHint entries; in the sample JSON each entry has id, hintUrl and
 * hintTitle.
 */
package com.dravitro.liao.bean.mac;

import java.util.List;

public class VideoHintList {

    /**
     * list : [{"id":56,"hintUrl":"http://data.example/640_360.html?hintId=56","hintTitle":"tptp"},{"id":55,"hintUrl":"http://data.example/640_360.html?hintId=55","hintTitle":"酒店偷拍：揭秘视频偷拍点"},{"id":54,"hintUrl":"http://data.example/640_360.html?hintId=54","hintTitle":"抖音美女直播差点被偷拍，女装大佬现身……"},{"id":53,"hintUrl":"http://data.example/640_360.html?hintId=53","hintTitle":"3个办法教你找出偷拍设备"},{"id":52,"hintUrl":"http://data.example/640_360.html?hintId=52","hintTitle":"教你一个小窍门，有效避免隐私泄露"}]
     */

    private List<VideoHint> list;

    /**
     * Returns the held list itself, which is null until it is set.
     */
    public List<VideoHint> getList() {
        return list;
    }

    public void setList(List<VideoHint> list) {
        this.list = list;
    }
}
