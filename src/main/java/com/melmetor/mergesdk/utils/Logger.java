/*
 * Sends debug messages to logcat under the fixed tag JJYXSDK.
 */
package com.melmetor.mergesdk.utils;

import android.util.Log;

public class Logger {

	private static final String TAG = "JJYXSDK";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
