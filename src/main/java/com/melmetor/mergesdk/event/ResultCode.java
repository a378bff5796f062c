package com.melmetor.mergesdk.event;

/**
 * 各个接口返回的状态码
 *
 */
public enum ResultCode {
    /**
     * //登录成功
     */
    LOGIN_SUCCEED,
    /**
     * //登录失败
     */
    LOGIN_FAIL,
    /**
     * //登录时账号信息
     */
    LOGIN_UP_USER,
    /**
     * //登出成功
     */
    OUTLOG_SUCCEED,
    /**
     * //登出失败
     */
    OUTLOG_FAIL,
    /**
     * //切换成功.
     */
    SWIT_SUCCEED,
    /**
     * //切换失败
     */
    SWIT_FAIL,
    /**
     * //切换时的账号信息
     */
    SWIT_USER,
    /**
     * //SDK登出
     */
    SDKLOGOUT,
    /**
     * //支付成功
     */
    PAY_SUCCEED,
    /**
     * //支付取消
     */
    PAY_CANCEL,
    /**
     * //支付失败
     */
    PAY_FAIL,
    /**
     * //提交支付
     */
    GO_PAY,
    /**
     * //游戏退出确认
     */
    OUT_GAME_OK,
    /**
     * //游戏退出取消
     */
    OUT_GAME_CANCEL,
    /**
     * //游戏退出失败
     */
    OUT_GAME_FAIL,
    /**
     * //数据上报成功
     */
    submitExtraData_succeed,
    /**
     * //数据上报失败
     */
    submitExtraData_fail,
    /**
     * //创角
     */
    CREATE_USER;

    /**
     * Each constant is a single shared instance, so a value set here is seen by every caller until
     * it is overwritten.
     */
    public String description;
}
