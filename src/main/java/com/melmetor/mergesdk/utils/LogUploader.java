/*
 * Installs a default uncaught-exception handler that posts the crash stack trace to a given URL,
 * together with channel, device, SDK version, model and, when known, the app ID. It then hands the
 * exception to the handler that was installed before. init can be called repeatedly without
 * stacking handlers.
 */
package com.melmetor.mergesdk.utils;

import android.app.Activity;
import android.os.Build;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.net.HttpUtil;
import com.melmetor.mergesdk.net.JJYXHttpManage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 崩溃日志上传：未捕获异常的堆栈发送到日志地址，发完再交给原来的处理器
 */
public class LogUploader implements Thread.UncaughtExceptionHandler {

	private final Activity activity;
	private final String url;
	private final Thread.UncaughtExceptionHandler defaultHandler;

	private LogUploader(Activity activity, String url, Thread.UncaughtExceptionHandler defaultHandler) {
		this.activity = activity;
		this.url = url;
		this.defaultHandler = defaultHandler;
	}

	public static void init(Activity activity, String url) {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// 重复初始化时不重复包装
		if (previous instanceof LogUploader) {
			// Trace: the first init sees the platform handler H and installs LogUploader(H); a
			// second init sees that LogUploader, unwraps it to H and installs a new one around H,
			// so one crash triggers one upload.
			previous = ((LogUploader) previous).defaultHandler;
		}
		Thread.setDefaultUncaughtExceptionHandler(new LogUploader(activity, url, previous));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", JJYXSDK.getInstance().getCurrChannel());
		params.put("devid", DeviceUtils.getDeviceId(activity));
		params.put("version", JJYXSDK.getInstance().getSDKVersionCode());
		params.put("model", Build.MODEL);
		params.put("log", writer.toString());
		// appid is added only when known, so a crash before it is set still uploads the rest.
		if (JJYXSDK.getInstance().getAppID() != null) {
			params.put("appid", JJYXSDK.getInstance().getAppID());
		}
		final String body = JJYXHttpManage.getInstance().encodeParameters(params);
		Logger.log("最终请求地址==" + url + "\n参数==" + body);
		// 崩溃线程可能是主线程（不能联网）：在新线程上同步发送，等它发完再交给原来的处理器
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				Logger.log("bugData 上报结果==" + HttpUtil.post(url, body, null));
			}
		});
		sender.start();
		try {
			// Waits at most 15000 ms for the upload, so a stalled request cannot hold the dying
			// thread forever.
			sender.join(15000);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and goes on to the previous handler.
			Thread.currentThread().interrupt();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
