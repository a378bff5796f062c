/*
 * Checks and requests Android runtime permissions and turns the system's result into one
 * PermissionResultListener callback. The listener is stored in a static field, so
 * setResultListener must be called before handleResult. handleResult is meant to be forwarded from
 * the activity's permission-result callback. With no listener set, results are dropped.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 运行时权限
 */
public class PermissionUtil {
    private static PermissionResultListener resultListener;

    /**
     * Below API 23 this returns true without checking, because permissions were granted at install
     * time.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // 6.0 以下安装时已授权
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void setResultListener(PermissionResultListener listener) {
        resultListener = listener;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * 全部授权 → onGranted；被拒但可说明 → onShowRationale；否则 onDenied
     */
    public static void handleResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        if (resultListener == null) return;
        // An empty result array, which the system gives when a request is cancelled, counts as not
        // granted.
        boolean granted = grantResults.length > 0;
        // Every entry must be granted. One denial in {GRANTED, DENIED} makes the whole request
        // count as denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) granted = false;
        }
        if (granted) {
            resultListener.onGranted(requestCode);
        } else if (permissions.length > 0 && activity.shouldShowRequestPermissionRationale(permissions[0])) {
            resultListener.onShowRationale(requestCode);
        } else {
            resultListener.onDenied(requestCode);
        }
    }
}
