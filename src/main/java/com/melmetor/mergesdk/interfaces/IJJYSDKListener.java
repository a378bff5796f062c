/*
 * Defines the callbacks through which SDK results reach the game: initialization, login, payment,
 * SDK logout, game exit, debug text and account switch. Results arrive as InitResult, UToken,
 * PayResult and LogoutResult objects, and DefaultJJYSDKListener implements every method as a
 * no-op.
 */
package com.melmetor.mergesdk.interfaces;

import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;

/**
 * SDK回调接口
 *
 *
 */
public interface IJJYSDKListener {

    /**
     * sdk初始化回调
     * @see com.melmetor.mergesdk.bean.InitResult
     */
    void onInitResult(InitResult initResult);

    /**
     * 登录结果回调
     */
    void onLoginResult(UToken result);

    /**
     * 返回当前支付情况
     */
    void onPayResult(PayResult result);



    /**
     * SDK退出登录的回调
     */
    void sdkLogout();
    /**
     * 游戏退出的回调
     */
    void cpLogout(LogoutResult logoutResult);

    /**
     * 调试信息回调
     */
    void debugMothod(String log);

    void onSdkSwitchAccount(UToken token);

}
