/*
 * Turns a login-verification JSON reply into a UToken. A nonzero code keeps only code and msg,
 * code 0 reads the user fields from data, and anything unreadable maps to
 * JJYXCode.CODE_GET_TOKEN_FAIL.
 */
package com.melmetor.mergesdk.utils;

import com.melmetor.mergesdk.JJYXCode;
import com.melmetor.mergesdk.bean.UToken;

import org.json.JSONObject;

/**
 * 解析登录认证返回的数据
 */
public class TokenParser {

	/**
	 * code 非0时只有 code 和 msg；无法解析时返回 CODE_GET_TOKEN_FAIL
	 */
	public static UToken parse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			int code = obj.getInt("code");
			String msg = obj.optString("msg");
			if (code != 0) {
				return new UToken(code, msg);
			}
			JSONObject data = obj.getJSONObject("data");
			// userID, channelid and token are required, and a missing one throws into the catch;
			// sdkUserID falls back to an empty string.
			return new UToken(data.getString("userID"), data.optString("sdkUserID"), data.getString("channelid"),
					data.getString("token"), msg, code);
		} catch (Exception e) {
			e.printStackTrace();
			return new UToken(JJYXCode.CODE_GET_TOKEN_FAIL, "登录数据解析失败");
		}
	}
}
