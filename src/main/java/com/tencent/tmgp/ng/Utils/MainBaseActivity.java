/*
 * Base activity exposing the SDK-facing methods the game calls: account, channel and signature
 * getters, plus login, pay, share and permission hooks. Here those hooks do nothing or return
 * fixed values, ready for a subclass to override. init answers Unity at once with a success
 * callback, and onCreate keeps the screen on.
 */
package com.tencent.tmgp.ng.Utils;

import android.os.Bundle;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class MainBaseActivity extends Info_Activity {
	// 玩家信息
	protected String UserID = "0";
	protected String Sign = "";
	protected int SdkID = 0;
	protected int ChannelID = 0;
	protected int SubChannelID = 0;
	/**
	 * Stays null until SetInitData stores the string.
	 */
	protected String AllUserServer = null; // 初始用户和服务器记录

	public boolean HasRight(String PermName) {
		// Always reports the permission as granted, whatever name is passed.
		return true;
	}

	// 获取权限
	public void AskRight(String PermName, String PermMgs) {

	}

	// 分享
	public void Share(String PicPath) {

	}

	// 向服务器发送消息
	public void SendDown(String str) {

	}

	// 设置用户信息
	public void setUserInfo(String name_level) {

	}

	public void AfSdk_Event(String eventname) {

	}

	// 初始化SDK
	public void init(int id) {	
		// Reports success to the SDKManager object in Unity immediately; the id argument is not
		// used.
		UnityPlayer.UnitySendMessage("SDKManager", "InitCallBack", "true");
	}

	// 登录
	public void login(int type) {
		
	}

	// 注销
	public void logout() {
	}

	// 切换账号
	public void switchAccount() {
		
	}

	// 初始化用户和服务器
	public void SetInitData(String data) {
		AllUserServer = data;
	}

	// 设置用户id
	public void SetUserID(String userID) {
		UserID = userID;
	}

	// 获取用户ID号
	public String getUid() {
		return UserID;
	}

	// 获取签名
	public String getSign() {
		return Sign;
	}

	// 获取SDK渠道ID
	public int getSDKId() {
		return SdkID;
	}

	// 获取子渠道ID
	public int getSubChannelId() {
		return SubChannelID;
	}

	// 获取渠道ID
	public int getChannelId() {
		return ChannelID;
	}

	// 是否第三方登录
	public boolean IsSdkLogin() {
		return false;
	}
	
    // 打开退出面板
	public boolean OpenQuitPanel() {
		return false;
	}
	
    // 显示关闭浮球
	public void ShowFloatBall(boolean bShow) {
		
	}

	// 支付
	public int pay(String strInfo) {
		return 0;
	}

	// 返回游戏退出
    public boolean quit()
    {
    	return false;
	}
    
    @Override    
    protected void onCreate(Bundle savedInstanceState)
    {       	
        super.onCreate(savedInstanceState);
        
        // 添加屏幕常亮！
    	getWindow().setFlags(  
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,  
    			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
    }
}
