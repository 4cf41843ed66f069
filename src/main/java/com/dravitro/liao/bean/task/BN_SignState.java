package com.dravitro.liao.bean.task;

import java.util.List;

/**
 * Sign-in state of the week.
 */
public class BN_SignState {

    private List<BN_Sign> state;

    public List<BN_Sign> getState() {
        return state;
    }
}
