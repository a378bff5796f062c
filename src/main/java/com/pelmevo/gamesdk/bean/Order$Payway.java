package com.pelmevo.gamesdk.bean;

import java.io.Serializable;

/**
 * 一种支付方式；小程序字段只有微信使用
 */
public class Order$Payway implements Serializable {

    private int enabled;

    private String payid;

    private int isminiprogram;

    private String appid;

    private String userName;

    private String path;

    private int miniprogramType;

    public int getEnabled() {
        return enabled;
    }

    public String getPayid() {
        return payid;
    }

    public int getIsminiprogram() {
        return isminiprogram;
    }

    public String getAppid() {
        return appid;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setIsminiprogram(int isminiprogram) {
        this.isminiprogram = isminiprogram;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
