/*
 * PayActivity prefills orderid before handing an instance to PaymentView, and onPayResult reads
 * both fields.
 */
package com.pelmevo.gamesdk.bean;

/**
 * 支付结果，orderid 为游戏订单号，resultCode 5 为取消
 */
public class JjPayResult {

    private String orderid;

    private int resultCode;

    public String getOrderid() {
        return orderid;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
