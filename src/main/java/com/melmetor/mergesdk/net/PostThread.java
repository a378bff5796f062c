/*
 * Performs one POST request on an executor worker and delivers the outcome to the manager's
 * handler. The response body, or a marker from HttpUtil.post, travels in the bundle under
 * "result", and the listener rides in msg.obj.
 */
package com.melmetor.mergesdk.net;

import android.os.Bundle;
import android.os.Message;

import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import java.util.Map;

/**
 * 网络post请求线程
 */
class PostThread extends Thread {
	JJYXHttpListener listener;
	String url; // 请求地址
	String body; // post时 请求参数
	Map<String, String> headers;
	final JJYXHttpManage manager;
	public PostThread(JJYXHttpManage helper, String url, String body,  Map<String, String> headers,JJYXHttpListener listener) {
		this.manager = helper;
		this.url = url;
		this.body = body;
		this.headers = headers;
		this.listener = listener;
	}

	@Override
	public void run() {
		String result = HttpUtil.post(url, body,headers);
		Message msg = Message.obtain();
		// The value 1 routes the message to ResponseHandler's POST branch, which reads the codes
		// that post can return.
		msg.what = 1;
		msg.obj = listener;
		Bundle bundle = new Bundle();
		bundle.putString("result", result);
		msg.setData(bundle);
		manager.handler.sendMessage(msg);
	}
}
