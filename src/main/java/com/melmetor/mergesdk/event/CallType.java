package com.melmetor.mergesdk.event;

/**
 * 回调的类型，用于SDK通信中的业务部分
 *
 */
public enum CallType {
    /**
     * 渠道登录类型
     */
    LOGIN,
    /**
     * 角色登录
     */
    LOGIN1,
    /**
     * 渠道切换账号
     */
    SWILOGIN,
    /**
     * 获取渠道用户的信息
     */
    PERSON,
    /**
     * 渠道支付
     */
    PAY,
    /**
     * 游戏支付
     */
    GOPAY,
    /**
     * 游戏登出
     */
    OUT_LOG,
    /**
     * 上报数据
     */
    submitExtraData,
    /**
     * 游戏退出
     */
    OUT_GAME;
}
