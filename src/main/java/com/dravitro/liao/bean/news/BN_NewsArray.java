/*
 * Holds the news list under the field name value.
 */
package com.dravitro.liao.bean.news;

import java.util.List;

/**
 * 新闻列表Array返回值
 */

public class BN_NewsArray {


    private List<BN_News> value;

    public List<BN_News> getValue() {
        return value;
    }

    public void setValue(List<BN_News> value) {
        this.value = value;
    }
}
