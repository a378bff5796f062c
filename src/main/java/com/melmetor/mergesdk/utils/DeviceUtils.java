/*
 * Device and meta-data helpers: getDeviceId reads ANDROID_ID and returns "" when it is absent,
 * isEmpty treats whitespace-only text as empty, and getValueByPrefix scans the manifest meta-data
 * through ManifestReader.
 */
package com.melmetor.mergesdk.utils;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.melmetor.mergesdk.ManifestReader;

public class DeviceUtils {

	/**
	 * 设备id (ANDROID_ID)，取不到时为空串
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 第一个以 prefix 开头的 meta-data 的值，没有时返回 null
	 */
	public static String getValueByPrefix(Context context, String prefix) {
		Bundle metaData = ManifestReader.getInstance().readMetaData(context);
		for (String key : metaData.keySet()) {
			// When several keys share the prefix, whichever one the Bundle's keySet yields first
			// wins; a null value comes back as the text "null".
			if (key.startsWith(prefix)) {
				return String.valueOf(metaData.get(key));
			}
		}
		return null;
	}
}
