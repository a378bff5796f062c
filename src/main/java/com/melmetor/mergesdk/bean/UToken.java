/*
 * Carries a user token result (user IDs, channel id, token) together with a status code and
 * message.
 */
package com.melmetor.mergesdk.bean;

import java.io.Serializable;

public class UToken implements Serializable {
    private String userID;
    private String sdkUserID;
    private String channelid;
    private String token;
    private String msg;
    private int    code;

    public UToken() {
    }

    /**
     * Builds a result holding only status, leaving userID, sdkUserID, channelid and token null.
     */
    public UToken(int code, String msg) {
        this.msg = msg;
        this.code = code;
    }

    /**
     * Takes the identity fields first and code last, the reverse of the (code, msg) constructor,
     * so argument order matters.
     */
    public UToken(String userID, String sdkUserID, String channelid, String token, String msg, int code) {
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.channelid = channelid;
        this.token = token;
        this.msg = msg;
        this.code = code;
    }

    public String getChannelid() {
        return channelid;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getToken() {
        return token;
    }

    public String getUserID() {
        return userID;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        // Prints code and msg first, then the identity fields and token; null fields appear as the
        // text null.
        return "UToken{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", userID='" + userID + '\'' +
                ", sdkUserID='" + sdkUserID + '\'' +
                ", channelid='" + channelid + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
