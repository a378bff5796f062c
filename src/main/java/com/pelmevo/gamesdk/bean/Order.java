package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 创建订单的返回，code 为 0 时 data 有值
 */
public class Order implements Serializable {

    public int code;
    public String msg;

    private Order$Data data;

    public Order$Data getData() {
        return data;
    }

    public void setData(Order$Data data) {
        this.data = data;
    }
}
