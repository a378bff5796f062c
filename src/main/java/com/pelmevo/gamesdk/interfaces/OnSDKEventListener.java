package com.pelmevo.gamesdk.interfaces;

import android.os.Bundle;

/**
 * SDK 事件回调：1 登录，2 登录失败，4 支付成功，5 取消支付，8 注销，17/18 角色同步，19 切换账号
 */
public interface OnSDKEventListener {
    void onEvent(int code, Bundle data);
}
