/*
 * Looks up resource ids by name at runtime in the app's own package. Each public method fixes the
 * resource type for the shared get helper.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;

/**
 * 按名称查资源 id
 */
public class ResourceUtil {

    private static int get(Context context, String name, String type) {
        // Resources.getIdentifier returns 0 when no resource of that name and type exists, so
        // callers get 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return get(context, name, "layout");
    }

    /**
     * getViewId and getId do the same "id" lookup and return the same value for a given name.
     */
    public static int getViewId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getId(Context context, String name) {
        return get(context, name, "id");
    }

    public static int getColorId(Context context, String name) {
        return get(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return get(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return get(context, name, "anim");
    }
}
