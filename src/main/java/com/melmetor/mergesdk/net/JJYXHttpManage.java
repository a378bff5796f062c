/*
 * Holds one shared instance that adds the app ID to request parameters, URL-encodes them and
 * queues a GetThread or PostThread on a pool of 6 threads. Each worker posts its result to the
 * ResponseHandler made in the constructor, which calls the listener back on that handler's thread.
 * GET parameters go into the URL query; POST parameters become the request body.
 */
package com.melmetor.mergesdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class JJYXHttpManage {

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	static JJYXHttpManage instance;
	ScheduledExecutorService executor;
	Handler handler;

	private JJYXHttpManage() {
		// ResponseHandler gets Handler's no-argument constructor, so it binds to the Looper of
		// whichever thread first calls getInstance; that thread needs a Looper, and all listener
		// callbacks run on it.
		handler = new ResponseHandler(this);
		executor = Executors.newScheduledThreadPool(6);
	}

	public static JJYXHttpManage getInstance() {
		if (instance == null) {
			instance = new JJYXHttpManage();
		}
		return instance;
	}

	/**
	 * 用来判断手机当前网络是否可用
	 * @param context
	 */
    public static boolean isNetworkAvailable(Context context)
    {
        // Same check as HttpUtil.isNetworkAvailable: false for a null context or no active
        // network.
        boolean result = false;
        if (context != null)
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null)
            {
                result = info.isAvailable();
            }
        }
        return result;
    }

	public void get(String url, Map<String, String> params,
			Map<String, String> headers,JJYXHttpListener listener) {
		String paStr=null;
		// "appid" is written into the caller's own map, so the map must be mutable and keeps the
		// entry afterwards; a null map skips it.
		if(JJYXSDK.getInstance().getAppID()!=null&&params!=null){
			params.put("appid", JJYXSDK.getInstance().getAppID());
		}
		if(url.contains("?")&&params!=null&&params.size()>0){
			paStr = encodeParameters(params);
			url = String.format("%s&%s", url,paStr);
		}else if(params!=null&&params.size()>0){
			paStr = encodeParameters(params);
			url = String.format("%s?%s", url,paStr);
		}
		Logger.log("最终请求地址=="+url+"\n参数=="+paStr);
		GetThread task = new GetThread(this,url, headers,listener);
		executor.execute(task);
	}
	
	public void post(String url,Map<String, String> params,Map<String, String> headers, JJYXHttpListener listener){
		if(JJYXSDK.getInstance().getAppID()!=null&&params!=null){
			params.put("appid", JJYXSDK.getInstance().getAppID());
		}
		String paStr=null;
		// The encoded string becomes the POST body; with null or empty params, paStr stays null.
		if(params!=null&&params.size()>0){
			paStr = encodeParameters(params);
		}
		Logger.log("最终请求地址=="+url+"\n参数=="+paStr);
		PostThread task = new PostThread(this,url, paStr,headers, listener);
		executor.execute(task);
	}
	
	/**
	 * Joins entries in the map's iteration order as key=value pairs separated by '&', each side
	 * URL-encoded; {a="1", b="x y"} gives "a=1&b=x+y".
	 */
	public String encodeParameters(Map<String, String> params){
		String parameters = "";
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				encodedParams.append('&');
			}
			// Drops the trailing '&'; an empty map leaves the builder empty and this call throws,
			// which is why both callers check size() > 0 first.
			encodedParams.deleteCharAt(encodedParams.length() - 1);
			parameters = encodedParams.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return parameters;
	}
}
