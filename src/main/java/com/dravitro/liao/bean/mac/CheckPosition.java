/*
 * Describes one inspection point: an auto-increment id, a location URL, a display name and a
 * selected flag. It is Serializable, so instances can be passed whole.
 */
package com.dravitro.liao.bean.mac;

import java.io.Serializable;

/**
 * 巡检地点
 */

public class CheckPosition implements Serializable {
    // 自增id
    private int id;
    // 巡检点位置
    private String posUrl;
    // 巡检点名称
    private String posName;
    // 是否选中
    private boolean status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosUrl() {
        return posUrl;
    }

    public void setPosUrl(String posUrl) {
        this.posUrl = posUrl;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    /**
     * Returns the selected flag, which is false until setStatus changes it.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
