/*
 * String-to-string config store with typed getters used for the SDK params read from the manifest.
 * Every typed getter reads through getString and parses only a present value, so an absent key
 * gives null rather than a default.
 */
package com.melmetor.mergesdk;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

	private Map<String, String> configs;

	public SDKParams() {
		this.configs = new HashMap<String, String>();
	}

	/**
	 * Copies every entry of the given map into a fresh HashMap; a null map yields empty params.
	 */
	public SDKParams(Map<String, String> configs){
		this();

		if(configs != null){
			for(String k : configs.keySet()){
				this.put(k, configs.get(k));
			}
		}
	}
	public boolean contains(String key){
		return this.configs.containsKey(key);
	}
	/**
	 * Boolean.parseBoolean does not throw: "TRUE" gives true, any other present text gives false.
	 */
	public Boolean getBoolean(String key) {
		String v = this.getString(key);
		return v == null ? null : Boolean.parseBoolean(v);
	}

	/**
	 * Values outside -128..127, such as "200", throw NumberFormatException, as do non-numeric
	 * values in the other numeric getters.
	 */
	public Byte getByte(String key) {
		String v = this.getString(key);
		return v == null ? null : Byte.parseByte(v);
	}

	public Double getDouble(String key) {
		String v = this.getString(key);
		return v == null ? null : Double.parseDouble(v);
	}

	public Float getFloat(String key) {
		String v = this.getString(key);
		return v == null ? null : Float.parseFloat(v);
	}

	@SuppressWarnings("all")
	public Integer getInt(String key) {
		String v = this.getString(key);
		return v == null ? null : Integer.parseInt(v);
	}

	public Long getLong(String key) {
		String v = this.getString(key);
		return v == null ? null : Long.parseLong(v);
	}

	public Short getShort(String key) {
		String v = this.getString(key);
		return v == null ? null : Short.parseShort(v);
	}

	public String getString(String key) {
		// A key stored with a null value also returns null, so use contains to tell the two apart.
		if(this.configs.containsKey(key)){
			return this.configs.get(key);
		}else{
			return null;
		}
	}

	public void put(String key, String value) {
		this.configs.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Writes one key=value line per entry, in the HashMap's iteration order.
		for (String key : configs.keySet()) {
			builder.append(key).append("=").append(configs.get(key)).append("\n");
		}
		return builder.toString();
	}
}
