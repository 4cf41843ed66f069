package com.dravitro.liao.bean.task;

import java.util.List;

/**
 * A page of tasks.
 */
public class BN_TaskArray {

    private List<BN_Task> list;

    public List<BN_Task> getList() {
        return list;
    }
}
