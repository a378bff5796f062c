/*
 * Result codes sent to the game with token, pay, role and exit outcomes. Negative values mark
 * token or payment failures, and positive values mark completion, cancel, role and exit outcomes.
 * AuthHttpListener uses -101 when a login token request fails.
 */
package com.melmetor.mergesdk;

public class JJYXCode {

	public static final int CODE_GET_TOKEN_FAIL = -100; //请求token失败
	public static final int CODE_GET_TOKEN_FAIL1 = -101; //登录请求token失败
	public static final int CODE_GET_TOKEN_FAIL2 = -102; //切换请求token失败
	public static final int CODE_PAY_FAIL = -103; //支付失败

	public static final int CODE_PAY_COMPLETE = 103;//支付成功
	public static final int CODE_PAY_CANCEL = 104;  //支付取消

	public static final int GAME_ROLE_FAIL = 105;   //游戏角色失败
	public static final int GAME_ROLE_SUCCESS = 106;   //游戏角色成功

	//////////////////////具体大渠道错误码
	public static final int CODE_APSDKExitResultCodeCloseWindow = 107;// 关闭窗口
	public static final int CODE_APSDKExitResultCodeExitGame = 108;// 退出游戏
	public static final int CODE_APSDKExitResultCodeError = 109;// 退出异常关闭窗口
}
