package com.dravitro.liao.utils.jpush;

/**
 * Push extra {"m":"<json>"}; m holds a Jpush_inner_bean as JSON.
 */
public class Jpush_extra_bean {

    private String m;

    public String getM() {
        return m;
    }
}
