/*
 * Reads the application's manifest meta-data for the SDK. init stores the plugin class names
 * declared under two fixed keys, keyed by IUser.PLUGIN_TYPE and IPay.PLUGIN_TYPE, and getPlugin
 * later builds one of them by reflection with a single Activity argument. readSDKParams copies
 * every meta-data entry into an SDKParams as strings. readMetaData is the shared lookup both rely
 * on and never returns null. getPlugin returns null for every type until init has run.
 */
package com.melmetor.mergesdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.melmetor.mergesdk.interfaces.IPay;
import com.melmetor.mergesdk.interfaces.IUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取 AndroidManifest 中 application 节点的 meta-data：SDK参数与插件类名
 */
public class ManifestReader {

	private static ManifestReader instance;

	private static final String USER_PLUGIN = "JJYX_USER_PLUGIN";
	private static final String PAY_PLUGIN = "JJYX_PAY_PLUGIN";

	// 插件类型 -> 插件类名 (1 用户, 2 支付)
	private Map<Integer, String> plugins = new HashMap<Integer, String>();

	private ManifestReader() {

	}

	public static ManifestReader getInstance() {
		if (instance == null) {
			instance = new ManifestReader();
		}
		return instance;
	}

	/**
	 * 读取插件声明
	 */
	public void init(Context base) {
		// Clearing first means a repeated init drops class names from an earlier context instead
		// of mixing them in.
		plugins.clear();
		Bundle metaData = readMetaData(base);
		// getString yields null when the key is absent; the null is stored as is, and getPlugin
		// treats it like an empty name.
		plugins.put(IUser.PLUGIN_TYPE, metaData.getString(USER_PLUGIN));
		plugins.put(IPay.PLUGIN_TYPE, metaData.getString(PAY_PLUGIN));
	}

	/**
	 * 所有 meta-data 按字符串放入 SDKParams
	 */
	public SDKParams readSDKParams(Context base) {
		SDKParams params = new SDKParams();
		Bundle metaData = readMetaData(base);
		// Each non-null value is converted with String.valueOf, so an integer entry 100 becomes
		// "100" and a boolean true becomes "true"; entries whose value is null are skipped.
		for (String key : metaData.keySet()) {
			Object value = metaData.get(key);
			if (value != null) {
				params.put(key, String.valueOf(value));
			}
		}
		return params;
	}

	public Bundle readMetaData(Context base) {
		Bundle metaData = null;
		try {
			metaData = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A failed lookup and an application with no meta-data both become an empty Bundle, so
		// callers can iterate or call getString without null checks.
		return metaData == null ? new Bundle() : metaData;
	}

	/**
	 * 按类型创建插件，构造参数为当前 Activity；未声明时返回 null
	 */
	public Object getPlugin(int type) {
		String className = plugins.get(type);
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			Class<?> pluginClass = Class.forName(className);
			// The class needs a public constructor taking exactly one Activity; a missing class, a
			// missing constructor or a throwing constructor all end in the catch below and a null
			// result.
			return pluginClass.getConstructor(Activity.class).newInstance(JJYXSDK.getInstance().getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
