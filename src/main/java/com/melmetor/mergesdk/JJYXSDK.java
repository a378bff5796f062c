/*
 * Singleton hub between the host game, the channel user and pay plugins, and the auth server.
 * Application callbacks load manifest config and reflectively built IApplicationListener proxies,
 * activity callbacks fan out to registered IActivityCallback objects, and channel results fan out
 * to IJJYSDKListener objects. Login and switch data go through autoUserHttp to the auth URL, and
 * AuthHttpListener feeds the reply back into onAuthResult, which keeps the user ID and token on
 * success. The expected order is onAppAttachBaseContext, onAppCreate, then init with the activity;
 * before that, config getters return fallbacks and getApplication returns null.
 */
package com.melmetor.mergesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.event.AccountStore;
import com.melmetor.mergesdk.handler.UserHandler;
import com.melmetor.mergesdk.interfaces.IActivityCallback;
import com.melmetor.mergesdk.interfaces.IApplicationListener;
import com.melmetor.mergesdk.interfaces.IJJYSDKListener;
import com.melmetor.mergesdk.interfaces.IUser;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.plugin.JJYXPay;
import com.melmetor.mergesdk.plugin.JJYXUser;
import com.melmetor.mergesdk.utils.DeviceUtils;
import com.melmetor.mergesdk.utils.EventReporter;
import com.melmetor.mergesdk.utils.LocalStorage;
import com.melmetor.mergesdk.utils.LogUploader;
import com.melmetor.mergesdk.utils.Logger;
import com.melmetor.mergesdk.utils.SdkInitializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 与SDK对接的接口
 * 
 */

public class JJYXSDK {

	/**
	 * Created lazily by getInstance; every field below lives on this one object for the life of
	 * the process.
	 */
	private static JJYXSDK instance;

	private static final String APP_PROXY_NAME = "JJYX_APPLICATION_PROXY_NAME";
	private static final String LOGIC_CHANNEL_PREFIX = "jjychannel_";

	//sdk接口版本号
	private String SDK_VER = "1.3.0";

	/**
	 * Set only when onAuthResult receives code 0, and reset to null by sdkLogout.
	 */
	private String sdkUserID = null;

	// 私有构造方法
	private JJYXSDK() {

	}

	public static JJYXSDK getInstance() {
		if (instance == null) {
			instance = new JJYXSDK();
		}
		return instance;
	}



	//////////////////////////////////////////////Application - begin
	/** meta data 默认没有original pkg名称 */
	private static final String DEFAULT_PKG_NAME = "";
	/**
	 * Rebuilt from manifest meta-data on each onAppAttachBaseContext, which clears it first so
	 * listeners are not added twice.
	 */
	private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>();
	/**
	 * Orders registered through addPayParams that are still waiting for a pay result; onPayResult
	 * removes an entry once its result arrives.
	 */
	private List<PayParams> mPayParams = new ArrayList<PayParams>();

	/**
	 * Assigned only in onAppCreate, so getApplication and getLogicChannel see null before the
	 * Application's onCreate.
	 */
	private Application application;
	/**
	 * Loads SDK params and meta-data from the manifest before building proxies, since getAppID,
	 * getCurrChannel and the other config getters read developInfo.
	 */
	public void onAppAttachBaseContext(Application application,Context base){
		applicationListeners.clear();
		ManifestReader.getInstance().init(base);
		developInfo = ManifestReader.getInstance().readSDKParams(base);
		metaData = ManifestReader.getInstance().readMetaData(base);

		// 创建调用 IApplicationListener 对象的 application proxy
		if(metaData.containsKey(APP_PROXY_NAME)){

			String addFlag = ",";
			String appProxyClassName = metaData.getString(APP_PROXY_NAME);
			// The meta-data value is a comma-separated class list; for "a.B,,c.D" the empty middle
			// entry is skipped and two listeners are tried.
			for(String proxyClassName : appProxyClassName.split(addFlag)){
				if(TextUtils.isEmpty(proxyClassName)){
					continue;
				}
				Log.d("", "add a new application listener:" +proxyClassName);
				// A class that cannot be loaded or instantiated gives null and is left out instead
				// of stopping the loop.
				IApplicationListener object = newApplicationInstance(application, proxyClassName);
				if(object != null){
					applicationListeners.add(object);
				}
			}
		}

		// Attach is delivered only after the whole list is built, in the order the names appear in
		// the manifest value.
		for(IApplicationListener object : applicationListeners){
			object.onProxyAttachBaseContext(base);
		}
	}
	public void onAppCreate(Application application){
		this.application = application;
		for(IApplicationListener object : applicationListeners){
			object.onProxyCreate();
		}
	}
	/** 初始化 {@link com.melmetor.mergesdk.interfaces.IApplicationListener} 并返回您定义的实例 <br/>
	 * named - proxyClassName - 您定义的 IApplicationListener 的路径,
	 * 在 application节点 定义一个名为 name = JJYX_APPLICATION_PROXY_NAME value = 你的application proxy
	 * */
	private IApplicationListener newApplicationInstance(Application application, String proxyClassName){

		if(proxyClassName == null || DeviceUtils.isEmpty(proxyClassName)){
			return null;
		}

		if(proxyClassName.startsWith(".")){
			proxyClassName = DEFAULT_PKG_NAME + proxyClassName;
		}
		Class<?> mApplicationProxyClass;

		IApplicationListener appProxyObj = null;
		try {
			// The class must have an accessible no-arg constructor; reflection errors are printed
			// and null is returned.
			mApplicationProxyClass = Class.forName(proxyClassName);
			appProxyObj = (IApplicationListener) mApplicationProxyClass.newInstance();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return appProxyObj;
	}

	public void onAppConfigurationChanged(Application application, Configuration configuration){
		for(IApplicationListener object : applicationListeners){
			object.onProxyConfigurationChanged(configuration);
		}
	}
	//////////////////////////////////////////////Application - end

	//////////////////////////////////////////////Activity - begin
	private Activity context;
	/**
	 * Bound to the main looper when the singleton is constructed; runOnMainThread posts work here.
	 */
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	private List<IJJYSDKListener> listeners = new ArrayList<IJJYSDKListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>();
	/**
	 * Both are loaded in onAppAttachBaseContext and stay null until then.
	 */
	private SDKParams developInfo;
	private Bundle metaData;

	public void setActivity(Activity context) {
		this.context = context;
	}

	/**
	 * Registered SDK listeners get an empty debug call before anything is set up, then the
	 * activity is kept for toasts, device ID and AccountStore.
	 */
	public void init(Activity context) {
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod("");
		}

		this.context = context;
		// Plugin init errors are printed and swallowed, so the branch below still runs with
		// whatever user plugin exists.
		try {
			JJYXUser.getInstance().init();
			JJYXPay.getInstance().init();
		}catch (Exception e){
			e.printStackTrace();
		}

		IUser userPlugin = JJYXUser.getInstance().getUserPlugin();
		// A user plugin other than UserHandler starts the reporting utilities and the log
		// uploader; a UserHandler instead gets the account center click listener; a null plugin
		// gets neither.
		if (userPlugin != null && !(userPlugin instanceof UserHandler)){
			SdkInitializer.init(context);
			EventReporter.getInstance().init(context);
			LogUploader.init(context, getLogURL());

		}else if (userPlugin != null && (userPlugin instanceof UserHandler)) {
			AccountStore.getInstance(context);
			AccountStore.getInstance(context).setOnClickListener(new AccountCenterClickListener(this));
		}


	}

	public void DeBugBack(String str) {
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod("MergeSdk "+str+"");
		}
	}

	public void debugMothod(String str) {
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod(str);
		}
	}

	/**
	 * Shows a long toast prefixed "merge:" using the activity from init or setActivity.
	 */
	public void tip(String message){
		Toast.makeText(context, String.format("merge:%s", message), Toast.LENGTH_LONG).show();

	}

	// 活动销毁时此方法回调
	public void onDestroy() {
		// Callbacks run before AccountStore is torn down for the current activity.
		DeBugBack("onDestroy()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onDestroy();
			}
		}

		AccountStore.getInstance(context).destroy();
	}

	/**
	 * Each lifecycle method here logs through DeBugBack and then calls the same method on every
	 * IActivityCallback in registration order.
	 */
	public void onStart() {
		DeBugBack("onStart()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStart();
			}
		}
	}

	public void onResume() {
		DeBugBack("onResume()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onResume();
			}
		}
	}

	public void onPause() {
		DeBugBack("onPause()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onPause();
			}
		}
	}

	public void onStop() {
		DeBugBack("onStop()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStop();
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DeBugBack("onActivityResult()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onActivityResult(requestCode, resultCode, data);
			}
		}
	}


	public void onRestart() {
		DeBugBack("onRestart()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onRestart();
			}
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		DeBugBack("onRequestPermissionsResult()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	public void attachBaseContext(Context newBase){
		DeBugBack("onRequestPermissionsResult()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.attachBaseContext(newBase);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState){
		DeBugBack("onCreate()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onCreate(savedInstanceState);
			}
		}
	}

	public void onNewIntent(Intent intent) {
		DeBugBack("onNewIntent()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onNewIntent(intent);
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		DeBugBack("onRequestPermissionsResult()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onConfigurationChanged(newConfig);
			}
		}
	}

	public void onBackPressed() {
		DeBugBack("onBackPressed()");
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onBackPressed();
			}
		}
	}

	/**
	 * Posts to the main looper handler; the activity fallback applies only when that handler is
	 * null.
	 */
	public void runOnMainThread(Runnable runnable) {
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
		} else if (context != null) {
			context.runOnUiThread(runnable);
		}
	}

	/**
	 * Null and already-registered callbacks are ignored, so each callback receives every lifecycle
	 * event once.
	 */
	public void setActivityCallback(IActivityCallback callback) {
		if (!activityCallbacks.contains(callback) && callback != null) {
			activityCallbacks.add(callback);
		}
	}

	public Application getApplication() {
		return application;
	}

	/**
	 * Same rule as setActivityCallback: null and duplicate listeners are ignored.
	 */
	public void setSDKListener(IJJYSDKListener listener) {
		if (!listeners.contains(listener) && listener != null) {
			listeners.add(listener);
		}
	}

	public Activity getContext() {
		return context;
	}

	/**
	 * True whenever getAuthURL is non-null; it returns a constant, so this gives true.
	 */
	public boolean isAuth(){
		if(null != getAuthURL()){
			return true;
		}
		return false;
	}

	///////////////////////////////////////////Activity - end

	/**
	 * 分发regist登录结果
	 * @param data
	 */
	public void onLoginResult(String data)
	{
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod(""+data);
		}
		// The raw channel login data goes to the auth server; listeners hear the outcome later,
		// when AuthHttpListener calls onAuthResult with isLogin true.
		if(isAuth()){
			autoUserHttp(data, true);
		}
	}

	/**
	 * 登录-登陆失败
	 * @param result
	 */
	public void onLoginFailResult(UToken result){
		// Channel-side login failures skip the server and leave the stored user ID and token as
		// they are.
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod(""+result.getMsg());
			listener.onLoginResult(result);
		}
	}

	/**
	 * 注销
	 * @param
	 */
	public void cpLogout(LogoutResult result){

		for(IJJYSDKListener listener : listeners) {
			listener.debugMothod("");
			listener.cpLogout(result);
		}
	}



	/**
	 * 分发切换账户结果
	 * @param data
	 */
	public void onSwitchAccount(String data)
	{
		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod("MergeSdk主动切换账户(有参数)");
		}
		// Same path as login, but with isLogin false, so onAuthResult answers through
		// onSdkSwitchAccount.
		if(isAuth()){
			autoUserHttp(data, false);
		}
	}


	public void sdkLogout()
	{
		// Cleared before listeners run, so getSDKUserID and getUToken already return null inside
		// their sdkLogout callbacks.
		sdkUserID = null;
		this.tokenData = null;

		for (IJJYSDKListener listener : listeners) {
			listener.debugMothod("");
			listener.sdkLogout();
		}
	}



	/**
	 * A "0"/other string flag kept for callers; nothing else in this class reads it.
	 */
	private String is_mixpay = "0";

	public String getIs_mixpay() {
		return is_mixpay;
	}

	public void setIs_mixpay(String is_mixpay) {
		this.is_mixpay = is_mixpay;
	}

	private UToken tokenData;
	public UToken getUToken() {
		return tokenData;
	}

	public void onAuthResult(UToken result, boolean isTypeLogin) {

		// Code 0 is the only success case; any other code is still sent to listeners but leaves
		// the previous user ID and token in place.
		if(result.getCode() == 0)
		{
			sdkUserID = result.getSdkUserID();
			this.tokenData = result;
			// Saves the token under the "token" key so it can be read back from local storage.
			LocalStorage.getInstance(context,"").put("token",this.tokenData);
			Logger.log("" + sdkUserID +"   rhuid=="+ this.tokenData.getUserID());

		}
		// The flag from AuthHttpListener picks the callback: onLoginResult for login,
		// onSdkSwitchAccount for a switch.
		if(isTypeLogin){
			for(IJJYSDKListener listener : listeners) {
				listener.debugMothod("" + result.toString());
				listener.onLoginResult(result);
			}
		}
		else {
			for(IJJYSDKListener listener : listeners) {
				listener.debugMothod("" + result.toString());
				listener.onSdkSwitchAccount(result);
			}

		}

	}

	public void onInitResult(InitResult result){
		for(IJJYSDKListener listener : listeners){
			listener.debugMothod("" + result.toString());
			listener.onInitResult(result);
		}
	}


	/**
	 * 分发支付结果
	 * @param result
	 */
	public void onPayResult(PayResult result){
		for(IJJYSDKListener listener : listeners){
			listener.debugMothod("" + result.toString());
			// For each listener, the platform order ID is looked up among the pending PayParams.
			String orderId = result.getOrderID();

			boolean noOrderId = TextUtils.isEmpty(orderId);
			boolean hasPayParams = mPayParams !=null&&mPayParams.size()>0;
			// With result ID "A1" and a pending entry whose order ID is "A1" and CP order ID "C9",
			// that entry is removed and the listener receives "C9"; with an empty ID, no pending
			// entries or no match, the result passes unchanged.
			if (!noOrderId && hasPayParams){
				PayParams payParams = null;
				Iterator<PayParams> iterator = mPayParams.iterator();
				while (iterator.hasNext()){
					PayParams next = iterator.next();
					if(orderId.equals(next.getOrderID())){
						payParams = next;
						break;
					}
				}

				if (payParams != null){
					mPayParams.remove(payParams);
					result.setOrderID(payParams.getCporderID());
					listener.onPayResult(result);
				}else {
					listener.onPayResult(result);
				}

			}else {
				listener.onPayResult(result);
			}
		}
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public String getSDKUserID() {
		return sdkUserID;
	}

	public void addPayParams(PayParams payParams){
		this.mPayParams.add(payParams);
	}

	public String getSDKVersionCode() {
		return SDK_VER;
	}

	/**
	 * 获取登录接口
	 * @return
	 */
	public String getAuthURL() {
		return JJYX_AUTH_URL;
	}

	/**
	 * 获取当前游戏 appid
	 */
	public String getAppID() {
		return developInfo != null && developInfo.contains("")? developInfo.getString(""):DEFAULT_PKG_NAME;
	}

	/**
	 * 获取当前游戏 appkey
	 */
	public String getAppKey() {
		// Reads JJYX_APPKEY from the manifest SDK params, falling back to DEFAULT_PKG_NAME when
		// the params are not loaded or lack the key.
		return developInfo != null && developInfo.contains("JJYX_APPKEY")? developInfo.getString("JJYX_APPKEY"):DEFAULT_PKG_NAME;
	}

	private String channel;

	/**
	 * 获取当前逻辑渠道
	 */
	public String getLogicChannel() {
		// The cached channel is re-checked on each call: if the prefixed value is now absent it
		// becomes "0", otherwise the first value read is kept.
		if (TextUtils.isEmpty(channel)) {
			channel = DeviceUtils.getValueByPrefix(application,LOGIC_CHANNEL_PREFIX);
			if (TextUtils.isEmpty(channel)) channel = "0";
		}else {
			if (TextUtils.isEmpty(DeviceUtils.getValueByPrefix(application,LOGIC_CHANNEL_PREFIX))){
				channel = "0";
			}
		}
		return channel;
	}

	/**
	 * 获取游戏数据上传地址
	 */
	public String getDataURL(){
		return JJYX_DATA_URL;
	}

	/**
	 * 获取当前大数据上传
	 */
	public String getLogURL(){
		return JJYX_LOG_URL;
	}
	/**
	 * 获取当前渠道
	 */
	public String getCurrChannel() {
		return developInfo != null && developInfo.contains("JJYX_Channel")? developInfo.getString("JJYX_Channel"):DEFAULT_PKG_NAME;
	}


	/**
	 * Builds the auth form with appid, channelid, the channel data, the SDK version "1.3.0" and
	 * the device ID, then posts it to the auth URL.
	 */
	private void autoUserHttp(String result, final boolean isLogin) {
		Map<String, String> mapparams = new HashMap<String, String>();
		//  AppID
		String appID = getInstance().getAppID();
		// 渠道类别
		String chanid = getInstance().getCurrChannel();
		mapparams.put("appid",appID);
		mapparams.put("channelid",chanid);
		Logger.log("result=="+result);
		//渠道传递数据集合
		mapparams.put("data",result);
		//version
		mapparams.put("version",getInstance().getSDKVersionCode());
		//devid
		String devid = DeviceUtils.getDeviceId(context);
		mapparams.put("devid",devid);


		String url=getInstance().getAuthURL();
		// A new AuthHttpListener per request carries isLogin, so concurrent login and switch
		// replies each reach the right callback.
		JJYXHttpManage.getInstance().post(url, mapparams, null, new AuthHttpListener(this,isLogin));
	}

	private static final String JJYX_AUTH_URL= "https://api.example/oauth/authorize";

	private static final String JJYX_INIT_URL= "https://api.example/scada/active";

	private static final String JJYX_PAY_URL= "https://api.example/payment/create";

	private static final String JJYX_LOG_URL= "https://api.example/scada/bugData";

	private static final String JJYX_DATA_URL= "https://api.example/scada/gameData";

	private static final String JJYX_DEBUG_PAY= "https://api.example/cp/payNotify/10000";

	public String getDebugPayURL(){
		return JJYX_DEBUG_PAY;
	}

	public String getInitURL(){
		return JJYX_INIT_URL;
	}

	/**
	 * 获取支付接口 cp将支付信息发送到
	 * @return
	 */
	public String getPayURL() {
		return JJYX_PAY_URL;
	}

	public String getMergeType(){
		// Unlike the other config getters, this falls back to null when the key or params are
		// missing.
		return developInfo != null && developInfo.contains("JJYX_MERGE_TYPE")? developInfo.getString("JJYX_MERGE_TYPE"):null;
	}

	public Bundle getMetaData(){
		return metaData;
	}

}
