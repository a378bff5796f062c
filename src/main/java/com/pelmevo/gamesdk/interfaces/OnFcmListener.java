package com.pelmevo.gamesdk.interfaces;

/**
 * 实名认证回调：21 认证成功，20 未认证关闭
 */
public interface OnFcmListener {
    void onEvent(int event);
}
