/*
 * Sends SDK log lines to Logcat under one tag, at debug level for log and error level for error.
 */
package com.pelmevo.gamesdk.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "PelmevoSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
