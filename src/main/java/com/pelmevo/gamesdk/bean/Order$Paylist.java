package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 支付方式：支付宝、银行卡、微信
 */
public class Order$Paylist implements Serializable {

    private Order$Payway ali;

    private Order$Payway bank;

    private Order$Payway wx;

    public Order$Payway getAli() {
        return ali;
    }

    public Order$Payway getBank() {
        return bank;
    }

    public Order$Payway getWx() {
        return wx;
    }

    public void setAli(Order$Payway ali) {
        this.ali = ali;
    }

    public void setBank(Order$Payway bank) {
        this.bank = bank;
    }

    public void setWx(Order$Payway wx) {
        this.wx = wx;
    }
}
