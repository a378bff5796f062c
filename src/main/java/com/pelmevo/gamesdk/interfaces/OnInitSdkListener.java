package com.pelmevo.gamesdk.interfaces;

/**
 * 初始化回调：code 9 成功，16 失败
 */
public interface OnInitSdkListener {
    void onEvent(int status, int code);
}
