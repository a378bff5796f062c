/*
 * Outcome of a payment: a code and a message fixed at construction, plus an order ID that
 * setOrderID can replace later.
 */
package com.melmetor.mergesdk.bean;

/**
 * 支付结果：103 成功，104 取消，-103 失败，-2 未登录
 */
public class PayResult {
    private int code;
    private String orderID;
    private String msg;

    /**
     * The two-argument form fills msg with an empty string, so getMsg is never null on this path.
     */
    public PayResult(int code, String orderID) {
        this(code, orderID, "");
    }

    public PayResult(int code, String orderID, String msg) {
        this.code = code;
        this.orderID = orderID;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getMsg() {
        return msg;
    }
}
