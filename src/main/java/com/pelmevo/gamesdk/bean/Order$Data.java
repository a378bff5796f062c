package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

public class Order$Data implements Serializable {


    /**
     * 系统订单号
     */
    private String orderid;
    /**
     * 游戏订单号
     */
    private String cporder;

    /**
     * 支付金额
     */
    private double amount;

    private String item_id;

    private String item_name;

    /**
     * 平台币余额
     */
    private int platmoney;

    private Order$Voucher voucher;

    private Order$Paylist paylist;

    private int fcm;

    public double getAmount() {
        return amount;
    }

    public String getCporder() {
        return cporder;
    }

    public int getFcm() {
        return fcm;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getOrderid() {
        return orderid;
    }

    public Order$Paylist getPaylist() {
        return paylist;
    }

    public int getPlatmoney() {
        return platmoney;
    }

    public Order$Voucher getVoucher() {
        return voucher;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCporder(String cporder) {
        this.cporder = cporder;
    }

    public void setFcm(int fcm) {
        this.fcm = fcm;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaylist(Order$Paylist paylist) {
        this.paylist = paylist;
    }

    public void setPlatmoney(int platmoney) {
        this.platmoney = platmoney;
    }

    public void setVoucher(Order$Voucher voucher) {
        this.voucher = voucher;
    }
}
