package com.dravitro.liao.bean.ad;

/**
 * One feed-ad request of a news list: the ad unit id, how many ads to load and whether it is
 * a draw (video) request or the first request of the list.
 */
public class BN_RequestAd {

    private int count;
    private String untiId;
    private boolean draw;
    private boolean frist;

    public int getCount() {
        return count;
    }

    public String getUntiId() {
        return untiId;
    }

    public boolean isDraw() {
        return draw;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUntiId(String untiId) {
        this.untiId = untiId;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }
}
