package com.dravitro.liao.bean.mac;

/**
 * Request body that carries one id.
 */
public class IdRequest {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
