/*
 * Outcome of one HTTP request: the raw response body, or a failure message.
 */
package com.pelmevo.gamesdk.interfaces;

/**
 * 网络请求回调，在主线程执行
 */
public interface ResponseCallback {
    void onSuccess(String body);

    void onFailure(String message);
}
