/*
 * Performs one GET request on an executor worker and hands the outcome back to the manager's
 * handler. The body, or a marker string from HttpUtil.get, goes into the message bundle under
 * "result", and the listener travels in msg.obj.
 */
package com.melmetor.mergesdk.net;

import android.os.Bundle;
import android.os.Message;

import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import java.util.Map;

/**
 * 网络get请求线程
 */
class GetThread extends Thread {
	JJYXHttpListener listener;
	String url;
	Map<String, String> headers;
	final JJYXHttpManage manager;
	public GetThread(JJYXHttpManage helper, String url, Map<String, String> headers,JJYXHttpListener listener) {
		this.manager = helper;
		this.url = url;
		this.listener = listener;
		this.headers = headers;
	}

	@Override
	public void run() {
		// The query string is already in url.
		String result = HttpUtil.get(url, headers);

		Message msg = Message.obtain();
		// The value 2 routes the message to ResponseHandler's GET branch, which also maps N200S.
		msg.what = 2;
		msg.obj = listener;
		Bundle bundle = new Bundle();
		bundle.putString("result", result);
		msg.setData(bundle);
		manager.handler.sendMessage(msg);
	}
}
