/*
 * Supplies device and app facts to callers: network type, battery level, signal strength, app
 * version, model, total memory and the Wi-Fi MAC, plus asset loading and an APK install prompt.
 * onCreate keeps the screen on, takes the AssetManager, and registers a battery receiver and a
 * signal listener. Those callbacks write _power and _signalNum, and the getters only return the
 * last values written. onDestroy unregisters both, so the cached values stop changing after it
 * runs. loadByte needs onCreate to have run first, because _assetManager is null until then.
 */
package com.tencent.tmgp.ng.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps asset access plus cached battery and signal values. The listeners registered in onCreate
 * update those values until onDestroy releases them.
 */
public class Info_Activity extends LiuHai_Activity {

    // *声明AssetManager对象
    protected AssetManager _assetManager;

    protected int _power = 0;
    /**
     * Raw GSM signal value from the last signal-strength callback; it is 0 until the first
     * callback arrives.
     */
    protected int _signalNum = 0;
    private BroadcastReceiver batteryReceiver;
    private PhoneStateListener signalListener;

    /**
     * Copies the whole stream into memory in 1 KB chunks and closes it. If a read fails, the bytes
     * read before the failure are returned.
     */
    private byte[] readtextbytes(InputStream input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len = 0;
        try {
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            output.close();
            input.close();
        } catch (IOException e) {

        }

        return output.toByteArray();

    }

    public String GetNetType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Any non-Wi-Fi connection reports "carrier", and so does having no active network at all.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else {
            return "carrier";
        }
    }

    /**
     * 得到现在的电量信息
     */
    public int GetPower() {
        // This is the battery "level" extra from the last battery broadcast, or -1 if the
        // broadcast had none. It is 0 before the first broadcast.
        return _power;
    }

    /**
     * 得到现在的信号强度
     */
    public int GetSignalNum() {
        return _signalNum;
    }

    /**
     * 获取现在的版本
     */
    public String GetVersion() {
        PackageManager pkgManager = this.getPackageManager();

        String version = "";

        try {
            // Flags 0 asks for no extra package detail. On any failure the empty string is
            // returned.
            PackageInfo pkgInfo = pkgManager.getPackageInfo(this.getPackageName(), 0);
            version = pkgInfo.versionName;
        } catch (Exception e) {

            e.printStackTrace();
        }
        return version;
    }

    public String getMac() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        return wm.getConnectionInfo().getMacAddress();
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号
     */
    public String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机总内存大小，返回值为M
     */
    public int getPhoneMemorySize() {
        int result = 0;
        try {
            // 获取系统总内存,单位KB
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 2048);
            String readLine = bufferedReader.readLine();
            // Only the first line of /proc/meminfo is read, from "MemTotal:" onward. For
            // "MemTotal:  3809380 kB" the non-digits are stripped to "3809380", and integer
            // division by 1024 gives 3720 MB.
            String substring = readLine.substring(readLine.indexOf("MemTotal:"));
            bufferedReader.close();
            // 将其中的数字的字符串全部选出,以空字符串替换掉非数字字符
            substring = substring.replaceAll("\\D+", "");
            // 将字符串转换成整型数
            result = Integer.parseInt(substring)/1024;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays 0 when the file cannot be read.
        return result;
    }

    /**
     * 安装指定路径的apk
     *
     * @param sFilePath apk文件路径
     */
    public void installApk(String sFilePath) {

        final File file = new File(sFilePath);

        final Intent intent = new Intent();

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 在新任务中启动Activity

        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);

        // 执行的数据类型
        Uri data = Uri.fromFile(file);

        // A plain file URI with the APK MIME type lets the system package installer take the
        // intent.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 读取Assets文件
     *
     * @param name 文件名
     * @return 文件内容
     */
    public byte[] loadByte(String name) {
        InputStream input = null;
        try {
            input = _assetManager.open(name);
        } catch (IOException e) {
            Log.e("unity", e.getMessage());
            // A missing or unreadable asset gives an empty array rather than null, after its
            // message is logged under the "unity" tag.
            return new byte[0];
        }
        return readtextbytes(input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 添加界面常亮！
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // *初始化AssetManager
        _assetManager = getAssets();

        // 注册电池接收器
        this.registerReceiver(batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Because ACTION_BATTERY_CHANGED is sticky, this runs soon after registration with
                // the current level. The raw "level" extra is stored without the broadcast's
                // "scale", and it is -1 when absent.
                _power = intent.getIntExtra("level", -1);
            }

        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // 信号管理
        TelephonyManager Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        Tel.listen(signalListener = new PhoneStateListener() {

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // getGsmSignalStrength gives the GSM ASU value, 0 to 31, or 99 when unknown.
                _signalNum = signalStrength.getGsmSignalStrength();
                super.onSignalStrengthsChanged(signalStrength);
            }

        }, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

    }

    @Override
    protected void onDestroy() {
        // Both registrations made in onCreate are undone before the base class tears down, so no
        // callback writes to this activity afterwards.
        unregisterReceiver(batteryReceiver);
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

}
