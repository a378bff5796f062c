package com.melmetor.mergesdk.event;

/**
 * Receives one status code per call, with no payload beyond the constant.
 */
public  interface ResultListener {
    /**
     * 各个接口返回的状态码
     * @param resultCode 状态码
     */
    void onResult(ResultCode resultCode);
}
