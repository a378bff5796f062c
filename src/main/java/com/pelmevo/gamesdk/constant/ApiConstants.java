/*
 * Central table of the server base address and endpoint paths used by network calls, such as
 * LOGIN_URL in LoginView and PAY_URL in PayPresenter.
 */
package com.pelmevo.gamesdk.constant;

public class ApiConstants {
    /**
     * Every field here is public, static and not final, so any code may replace it at runtime, and
     * readers see whatever value it holds when they read it.
     */
    public static String BASE_URL = "https://sdk.pelmevo.example/";
    public static String HOST = "sdk.pelmevo.example";
    // 网络可用但请求失败时是否重新请求
    public static boolean RETRY = false;
    public static String INIT_URL = "sdk/init";//初始化接口
    public static String LOGIN_URL = "user/login";//登录接口
    public static String LOGOUT_URL = "user/logout";//注销接口
    public static String CREATE_ORDER_URL = "pay/create";//创建订单接口
    public static String PAY_URL = "pay/pay";//支付接口
    public static String ORDER_CHECK_URL = "pay/check";//订单查询接口
    public static String GAME_DATA_URL = "game/role";//角色数据接口
    public static String SMS_URL = "user/sms";//短信验证码接口
    public static String REALNAME_URL = "user/realname";//身份证实名接口
    public static String MOBILE_REAL_URL = "user/mobilereal";//手机实名接口
    public static String BIND_URL = "user/bind";//绑定手机接口
    public static String CHANGE_URL = "user/change";//更换手机接口
    public static String VALIDATE_URL = "user/validate";//验证码登录接口
    public static String PASSWORD_URL = "user/password";//设置密码接口
    public static String CHILD_URL = "user/child";//切换小号接口

    /**
     * Returns whatever BASE_URL holds now, including a value assigned after class loading.
     */
    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static boolean isRetryEnabled() {
        return RETRY;
    }
}
