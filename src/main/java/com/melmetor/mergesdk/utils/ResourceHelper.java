/*
 * Resolves resource IDs by name and type within the context's own package.
 */
package com.melmetor.mergesdk.utils;

import android.content.Context;

/**
 * 按名称获取资源id
 */
public class ResourceHelper {

	public static int id(Context context, String name) {
		return identifier(context, name, "id");
	}

	public static int layout(Context context, String name) {
		return identifier(context, name, "layout");
	}

	public static int color(Context context, String name) {
		return identifier(context, name, "color");
	}

	public static int style(Context context, String name) {
		return identifier(context, name, "style");
	}

	private static int identifier(Context context, String name, String type) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers must
		// check for 0.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
