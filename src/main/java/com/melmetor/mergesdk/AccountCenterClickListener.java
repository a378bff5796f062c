/*
 * Click handler that JJYXSDK.init attaches to AccountStore when the user plugin is a UserHandler;
 * each click opens the account center.
 */
package com.melmetor.mergesdk;

import android.view.View;

import com.melmetor.mergesdk.plugin.JJYXUser;

/**
 * 账户中心点击监听
 *
 */
class AccountCenterClickListener implements View.OnClickListener{
	final JJYXSDK sdk;
	AccountCenterClickListener(JJYXSDK jjyxsdk){
        this.sdk = jjyxsdk;
	}

	@Override
	public void onClick(View v) {
		// 调用账户中心
        JJYXUser.getInstance().showAccountCenter();
	}

}
