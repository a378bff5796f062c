/*
 * Holds a logout outcome as a code and a message, fixed at construction and read through getters.
 */
package com.melmetor.mergesdk.bean;

/**
 * 登出结果，0 成功，-3 失败
 */
public class LogoutResult {
    private int code;
    private String msg;

    public LogoutResult(int code, String msg) {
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
