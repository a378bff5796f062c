/*
 * Callback pair for a request: succeed receives the result text, fail receives an error message.
 */
package com.melmetor.mergesdk.interfaces;

/**
 * 网络请求结果
 */
public interface JJYXHttpListener {

    void succeed(String result);

    void fail(String message);
}
