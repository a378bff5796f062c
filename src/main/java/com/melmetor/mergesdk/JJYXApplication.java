/*
 * Application subclass that forwards attachBaseContext, onConfigurationChanged and onCreate to the
 * JJYXSDK singleton, each after the superclass call. Attach runs first, so manifest config and
 * proxy listeners are loaded before onCreate reaches them.
 */
package com.melmetor.mergesdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * [JJYXApplication]
 * 
 * Application 代理
 * 
 * JJYX_APPLICATION_PROXY_NAME
 * 
 */

public class JJYXApplication extends Application {

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		JJYXSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		JJYXSDK.getInstance().onAppConfigurationChanged(this, newConfig);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		JJYXSDK.getInstance().onAppCreate(this);
	}
}
