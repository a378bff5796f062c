/*
 * Works out whether the screen has a notch and stores the answer in _iLiuHai as 64 or 0. GetLiuHai
 * runs detection once, choosing a vendor check by manufacturer name and falling back to the
 * platform cutout API, and each check writes _iLiuHai itself. The vendor checks reach vendor
 * classes or system properties by reflection, and on any exception they log it and leave 0.
 * Separately, onCreate lets OPPO devices on API 28+ draw into the short-edge cutout area.
 */
package com.tencent.tmgp.ng.Utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.tencent.tmgp.ng.MainActivity;

import java.lang.reflect.Method;
import java.util.List;

public class LiuHai_Activity  extends Photo_Activity
{
	/**
	 * -1 means detection has not run yet; after that the field holds 0 or 64.
	 */
	public int _iLiuHai = -1;
	public int GetLiuHai()
	{
		if(_iLiuHai < 0)
		{
			// Set to 0 before detecting, so detection runs only once and a failed check leaves 0.
			// The platform check posts its work to the view, so the first call can return 0 while
			// a later call sees 64.
			_iLiuHai = 0;
			StartScreenAdapation(MainActivity.SdkActivity);
		}
		return _iLiuHai;
	}

	public void StartScreenAdapation(Context context)
	{
		String name = Build.MANUFACTURER;
		// Upper-casing lets the substring tests match whatever case Build.MANUFACTURER uses.
		name =  name.toUpperCase();
		if (name.contains("HUAWEI")) // 适配华为(huawei)刘海屏
		{
			huaWeiScreenAdaptation(context);
		}
		else if (name.contains("XIAOMI")) // 适配小米(xiaomi)刘海屏
		{
			xiaomiScreenAdaptation(context);
		}
		else if (name.contains("OPPO")) // 适配(oppo)刘海屏
		{
			oppoScreenAdaptation(context);
		}
		else if (name.contains("VIVO")) // 适配(vivo)刘海屏
		{
			vivoScreenAdaptation(context);
		}
		else
		{
			GoogleAdaptation();
		}
	}

	private void huaWeiScreenAdaptation(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
			Object result = get.invoke(HwNotchSizeUtil);
			if (result != null) {
				// The result is compared through its string form, so a Boolean true counts as a
				// notch.
				ret = result.toString().toUpperCase().equals("TRUE");
			}
		} catch (Exception e) {
			Log.e("", "error hasNotchInScreen Exception:" + e.getMessage());
		}
		_iLiuHai = ret ? 64:0;
	}

	@TargetApi(Build.VERSION_CODES.P)
	public void GoogleAdaptation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			final View decorView = getWindow().getDecorView();
			// Root window insets exist only once the view is attached, so the check runs on a
			// later pass of the UI loop and writes _iLiuHai at that point.
			decorView.post(new Runnable() {
				@Override
				public void run()
				{
					boolean ret = false;
					try {
						WindowInsets windowInsets = decorView.getRootWindowInsets();
						if (windowInsets != null)
						{
							DisplayCutout displayCutout = windowInsets.getDisplayCutout();
							List<Rect> rects = displayCutout.getBoundingRects();
							// A cutout with no bounding rectangles counts as no notch.
							if (rects == null || rects.size() == 0)
							{
								ret = false;
							} else {
								ret = true;
							}
							// Written only when insets are available; otherwise the 0 set by
							// GetLiuHai stays.
							_iLiuHai = ret ? 64:0;
						}
					} catch (Exception e) {
						Log.e("", "hasNotchInScreen Exception");
					}
					
				}
			});
		}
	}

	private void oppoScreenAdaptation(Context context) {
		// OPPO is detected purely by whether this system feature is present.
		boolean ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
		_iLiuHai = ret ? 64: 0;
	}

	private void vivoScreenAdaptation(Context context) {
		boolean ret = false;
		try {
			ClassLoader cl = context.getClassLoader();
			Class vivo = cl.loadClass("android.util.FtFeature");
			Method get = vivo.getMethod("isFeatureSupport",int.class);
			Object result = get.invoke(vivo, 0x00000020);
			if (result == null) {
				// If the first feature query returns null, a second feature id is tried.
				result = get.invoke(vivo, 0x00000008);
			}
			if (result != null) {
				ret = result.toString().toUpperCase().equals("TRUE");
			}
		} catch (Exception e) {
			Log.e("", "hasNotchInScreen Exception");
		}
		_iLiuHai = ret ? 64:0;
	}

	private void xiaomiScreenAdaptation(Context context) {
		boolean ret = false;
		try {
			ClassLoader classLoader = context.getClassLoader();
			@SuppressLint("PrivateApi") Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
			Method method = SystemProperties.getMethod("get", String.class);
			String value= (String)method.invoke(SystemProperties, "ro.miui.notch");
			// Only the exact string "1" counts as a notch; null or any other value leaves false.
			if(value!=null && value.equals("1")){
				ret = true;
			}
		} catch (Exception e) {
			Log.e("", "error hasNotchInScreen_Xiaomi Exception:" + e.getMessage());
		}
		_iLiuHai = ret ? 64:0;
	}
	
	
	@TargetApi(Build.VERSION_CODES.P)
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				String name = Build.MANUFACTURER;
				// On API 28 and above only OPPO devices get the short-edge layout; every other
				// manufacturer returns here with the default cutout handling.
				if (!"oppo".equalsIgnoreCase(name)) {    //非oppo的不检测
					return;
				}
				Window window = getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				window.setAttributes(lp);
			}
		}catch(Exception e)
		{
			Log.e("", "NotchSetFullScreen:"+e.getMessage());
		}

	}
}
