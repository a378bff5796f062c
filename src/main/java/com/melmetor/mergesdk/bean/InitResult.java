/*
 * Holds an initialization outcome as a code and a message, both fixed at construction.
 */
package com.melmetor.mergesdk.bean;

/**
 * 初始化结果，code 0 为成功
 */
public class InitResult {
    private int code;
    private String msg;

    public InitResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
