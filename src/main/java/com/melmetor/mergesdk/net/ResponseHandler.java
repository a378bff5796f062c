/*
 * Receives messages from PostThread (what 1) and GetThread (what 2) and turns the result string
 * into one listener call. An empty result counts as success, text holding both braces passes
 * through as success, and marker strings become Chinese failure texts. Since the handler sits on
 * the Looper thread chosen by JJYXHttpManage, listeners run there.
 */
package com.melmetor.mergesdk.net;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.utils.Logger;

class ResponseHandler extends Handler {

	final JJYXHttpManage manager;
	
	ResponseHandler(JJYXHttpManage helper) {
		manager = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {

			JJYXHttpListener listener = (JJYXHttpListener) msg.obj;
			String result = msg.getData().getString("result");
			Logger.log("请求返回的信息==" + result);
			// Checking for empty first means a null result never reaches the equals calls below.
			if (TextUtils.isEmpty(result)) {
				if (listener != null) {
					listener.succeed("");
				}
				return;
			}
			
			if (result.equals("N200C")) {
				if (listener != null) {
					listener.fail("网络异常");
				}
				return;
			}

			// Any text containing both '{' and '}' counts as success. A POST result that has no
			// braces and is none of the three markers gets no listener call.
			if(result.contains("{")&&result.contains("}")){
				if (listener != null) {
					listener.succeed(result);
				}
			}else if (result.equals("N200_OUT")) {
				if (listener != null) {
					listener.fail("链接超时");
				}
			} else if (result.equals("N200U")) {
				if (listener != null) {
					listener.fail("服务器异常");
				}
			}
		}
			break;
		case 2: {
			JJYXHttpListener listener = (JJYXHttpListener) msg.obj;
			String result = msg.getData().getString("result");
			Logger.log("请求返回的信息==" + result);
			if (TextUtils.isEmpty(result)) {
				if (listener != null) {
					listener.succeed("");
				}
				return;
			}
			
			if (result.equals("N200C")) {
				if (listener != null) {
					listener.fail("网络异常");
				}
				return;
			}
			
			if (result.equals("N200S")) {
				if (listener != null) {
					listener.fail("无法链接服务器");
				}
				return;
			}
			
			if(result.contains("{")&&result.contains("}")){
				if (listener != null) {
					listener.succeed(result);
				}
			}else{
				if (listener != null) {
					listener.fail("服务器异常");
				}
			}
		}
		
		}
	}
}
