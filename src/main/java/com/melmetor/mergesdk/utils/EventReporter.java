/*
 * Lazily created singleton whose init only logs the class name of the Activity passed in.
 */
package com.melmetor.mergesdk.utils;

import android.app.Activity;

/**
 * 事件上报 (仅渠道插件时初始化)
 */
public class EventReporter {

	private static EventReporter instance;

	private EventReporter() {

	}

	public static EventReporter getInstance() {
		if (instance == null) {
			instance = new EventReporter();
		}
		return instance;
	}

	public void init(Activity activity) {
		Logger.log("EventReporter init " + activity.getClass().getName());
	}
}
