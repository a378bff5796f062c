/*
 * Persists Java objects in a private SharedPreferences file by serializing each one and storing
 * the Base64 text under a key; getObject reverses both steps. One process-wide instance holds the
 * file chosen by the first getInstance call.
 */
package com.melmetor.mergesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储：对象序列化后以 Base64 存入 SharedPreferences
 */
public class LocalStorage {

	private static LocalStorage instance;
	private SharedPreferences preferences;

	private LocalStorage(Context context, String name) {
		// The file name is "jjyx_storage" followed by name, e.g. name "user" opens
		// "jjyx_storageuser".
		preferences = context.getSharedPreferences("jjyx_storage" + name, Context.MODE_PRIVATE);
	}

	/**
	 * Later calls ignore context and name and return the first instance, so passing a different
	 * name does not open a different file.
	 */
	public static LocalStorage getInstance(Context context, String name) {
		if (instance == null) {
			// The application context is kept, so the singleton holds no Activity.
			instance = new LocalStorage(context.getApplicationContext(), name);
		}
		return instance;
	}

	public void put(String key, Object value) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(value);
			oos.close();
			// commit writes synchronously; a value that is not Serializable throws before this
			// line, and nothing is stored.
			preferences.edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 没有存储时返回 null
	 */
	public Object getObject(String key) {
		String data = preferences.getString(key, null);
		if (data == null) {
			return null;
		}
		try {
			// A missing key and undecodable data both return null, so callers cannot tell them
			// apart.
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
