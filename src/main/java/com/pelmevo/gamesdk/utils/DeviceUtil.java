/*
 * Static helpers for reading device and environment facts. They cover the manifest channel, IMEI,
 * ANDROID_ID, emulator detection, connectivity, orientation, screen width and dp-to-pixel
 * conversion. Most take a Context, but isOnline uses the activity held by PelmevoGamesApi and
 * returns false when there is none. The helpers that read IMEI or the manifest turn failures into
 * null or "" instead of throwing.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelmevo.gamesdk.PelmevoGamesApi;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 渠道号，取 manifest 的 JJYX_Channel，没有时为 ""
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Meta-data values can be numbers as well as strings, so the value goes through
            // String.valueOf. A numeric channel 1001 becomes "1001".
            if (info.metaData != null && info.metaData.get("JJYX_Channel") != null) {
                return String.valueOf(info.metaData.get("JJYX_Channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * IMEI，系统不给时为 null
     */
    public static String getImei(Context context) {
        // Any exception from the telephony service, such as a missing phone-state permission,
        // gives null.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ANDROID_ID，没有时为 ""
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 模拟器返回 1，真机 0
     */
    public static int getSimulatorState(Context context) {
        // The device counts as an emulator if any single check matches: a generic fingerprint, an
        // emulator model string, or the goldfish or ranchu hardware.
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
        return emulator ? 1 : 0;
    }

    /**
     * 是否正整数
     */
    public static boolean isNumeric(String s) {
        // Accepts optional leading zeros followed by a nonzero digit. "007" and "12" pass. "0",
        // "", "-1", "1.5" and null fail.
        return s != null && s.matches("0*[1-9][0-9]*");
    }

    public static boolean isOnline() {
        Activity activity = PelmevoGamesApi.getInstance().getmActivity();
        // Without the SDK's activity there is no Context for the service, so it reports offline.
        if (activity == null) return false;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating so positive results round to the nearest pixel. 10dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
