/*
 * Sends two reports through JJYXHttpManage. init posts an activation report with channel, device,
 * SDK version and model, and reads an is_mixpay flag from the reply. handleExtraData posts a role
 * report built from UserExtraData. Both log their outcome through the shared reportListener.
 */
package com.melmetor.mergesdk.utils;

import android.app.Activity;
import android.os.Build;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.net.JJYXHttpManage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 激活上报与角色数据上报
 */
public class SdkInitializer {

	/**
	 * 激活上报
	 */
	public static void init(Activity activity) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", JJYXSDK.getInstance().getCurrChannel());
		params.put("devid", DeviceUtils.getDeviceId(activity));
		params.put("version", JJYXSDK.getInstance().getSDKVersionCode());
		params.put("model", Build.MODEL);
		// The logging listener is called from the wrapper below, so the success path logs first
		// and parses afterwards.
		final JJYXHttpListener report = reportListener("active");
		JJYXHttpManage.getInstance().post(JJYXSDK.getInstance().getInitURL(), params, null, new JJYXHttpListener() {
			@Override
			public void succeed(String result) {
				report.succeed(result);
				// 激活结果带回融合支付开关，没有时保持 "0"
				JSONObject data = null;
				try {
					// A non-JSON reply is only logged; a reply without a data object leaves data
					// null and the flag unchanged.
					data = new JSONObject(result).optJSONObject("data");
				} catch (JSONException e) {
					Logger.log("active 解析失败==" + result);
				}
				// The flag is set whenever the key exists, whatever its text.
				if (data != null && data.has("is_mixpay")) {
					JJYXSDK.getInstance().setIs_mixpay(data.optString("is_mixpay"));
				}
			}

			@Override
			public void fail(String message) {
				report.fail(message);
			}
		});
	}

	/**
	 * 角色数据上报
	 */
	public static void handleExtraData(UserExtraData data, Activity activity) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("channelid", JJYXSDK.getInstance().getCurrChannel());
		params.put("devid", DeviceUtils.getDeviceId(activity));
		params.put("version", JJYXSDK.getInstance().getSDKVersionCode());
		put(params, "uid", data.getUserId());
		// Numbers go through put too, so dataType 2 is sent as "2" and an unset moneyNum as "0".
		put(params, "datatype", data.getDataType());
		put(params, "sid", data.getServerID());
		put(params, "sname", data.getServerName());
		put(params, "role_id", data.getRoleID());
		put(params, "role_name", data.getRoleName());
		put(params, "role_level", data.getRoleLevel());
		put(params, "role_ctime", data.getRoleCreatetimer());
		put(params, "money", data.getMoneyNum());
		JJYXHttpManage.getInstance().post(JJYXSDK.getInstance().getDataURL(), params, null, reportListener("gameData"));
	}

	// 空值按空串发送
	private static void put(Map<String, String> params, String key, Object value) {
		// Only values passed through this helper are converted; channelid, devid and version above
		// are stored exactly as returned.
		params.put(key, value == null ? "" : String.valueOf(value));
	}

	/**
	 * Package-private factory; name prefixes every log line, e.g. "gameData 上报失败==...".
	 */
	static JJYXHttpListener reportListener(final String name) {
		return new JJYXHttpListener() {
			@Override
			public void succeed(String result) {
				Logger.log(name + " 上报结果==" + result);
			}

			@Override
			public void fail(String message) {
				Logger.log(name + " 上报失败==" + message);
			}
		};
	}
}
