package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 一张代金券，money 单位元
 */
public class Order$VoucherItem implements Serializable {

    private String voucherid;

    private String desc;

    private double money;

    public String getVoucherid() {
        return voucherid;
    }

    public String getDesc() {
        return desc;
    }

    public double getMoney() {
        return money;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
