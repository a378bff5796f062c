/*
 * Key names for the Bundle passed to OnSDKEventListener; ChildAccountView fills USERKEY and
 * TOKENKEY for event 19.
 */
package com.pelmevo.gamesdk.constant;

/**
 * 事件 Bundle 的键
 */
public class JConstant {
    public static String USERKEY = "uid";
    public static String TOKENKEY = "token";
    public static String FCM = "fcm";
    public static String CODE = "code";
    public static String ORDERID = "orderid";
}
