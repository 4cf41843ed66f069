package com.dravitro.liao.bean.game;

import java.util.List;

/**
 * Scores that changed since the last poll.
 */
public class BN_UpdateScoreArray {

    private List<BN_Score> array;

    public List<BN_Score> getArray() {
        return array;
    }
}
