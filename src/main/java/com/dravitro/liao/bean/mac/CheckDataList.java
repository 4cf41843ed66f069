/*
 * Wraps a list of CheckDataRequest objects; the list is null until it is set.
 */
package com.dravitro.liao.bean.mac;

import java.util.List;

public class CheckDataList {
    private List<CheckDataRequest> list;

    public List<CheckDataRequest> getList() {
        return list;
    }

    public void setList(List<CheckDataRequest> list) {
        this.list = list;
    }
}
