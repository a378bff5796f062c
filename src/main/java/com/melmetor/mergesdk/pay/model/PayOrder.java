/*
 * Holds an integer code, a message and a PayInfo, each read and written through a plain getter and
 * setter with no checks.
 */
package com.melmetor.mergesdk.pay.model;

public class PayOrder {
    private int code;
    private String message;

    private PayInfo info;

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(PayInfo info) {
        this.info = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public PayInfo getInfo() {
        return info;
    }
}
