package com.tencent.tmgp.ng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import com.evranex.sltx.pelmevo11.TestApp;
import com.tencent.tmgp.ng.Utils.UnityNotificationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The game activity's own services, called as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class GameServicesTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        main = TestApp.startMain();
    }

    @Test
    public void clipboard() {
        assertEquals("", main.GetCutPanel());
        main.ToCutPanel("abc");
        assertEquals("abc", main.GetCutPanel());
        // read from the engine's thread after another app copied text
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "xyz"));
        String[] read = new String[1];
        new Thread(() -> read[0] = main.GetCutPanel()).start();
        TestApp.waitUntil(() -> read[0] != null);
        assertEquals("xyz", read[0]);
        clipboard.setPrimaryClip(ClipData.newRawUri(null, Uri.parse("content://media/1")));
        assertEquals("", main.GetCutPanel());
    }

    @Test
    public void photoPickedCroppedAndSaved() throws Exception {
        assertEquals(new File(main.getFilesDir(), "head.png").getPath(), pickAndCrop(100));
        assertTrue(new File(main.getFilesDir(), "head.png").length() > 0);
    }

    @Test
    public void photoCancelledOrWrongSizeSendsEmpty() throws Exception {
        main.PhotoUI("head.png", 100, 100);
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertEquals("", TestApp.sent("SetPhoto"));
        assertEquals("", pickAndCrop(50));
    }

    /** Answers the gallery pick, then plays the crop app writing a size x size image. */
    private String pickAndCrop(int size) throws Exception {
        main.PhotoUI("head.png", 100, 100);
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(1001, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(1002, crop.requestCode);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(out.getPath());
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(main.getContentResolver()).registerInputStream(out, new FileInputStream(file));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
        return TestApp.sent("SetPhoto");
    }

    @Test
    public void screenKeptOnAndNavigationBarHidden() {
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        View decor = main.getWindow().getDecorView();
        main.SetCtrlSystemUI(true);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
        // the system shows the bar: hidden again 7 s later
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        TestApp.waitUntil(() -> decor.getSystemUiVisibility() == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        main.SetCtrlSystemUI(false);
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void notchByManufacturer() {
        assertEquals(0, main.GetLiuHai());
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        shadowOf(main.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        main._iLiuHai = -1;
        assertEquals(64, main.GetLiuHai());
    }

    @Test
    public void deviceInfo() {
        assertEquals("1.0", main.GetVersion());
        assertEquals(Build.MODEL, main.getModel());
        assertNotNull(main.getMac());
        assertTrue(main.getPhoneMemorySize() > 0);
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", main.GetNetType());
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("health", 2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, main.GetPower());
        assertEquals("1.0\n", new String(main.loadByte("version.txt")));
        assertEquals(0, main.loadByte("missing.txt").length);
        main.installApk("/sdcard/game.apk");
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void notificationPostedOnlyWhenGameNotInFront() {
        UnityNotificationManager.AddNotification(7, 60000, "t", "m");
        UnityNotificationManager.AddNotification(7, 60000, "t2", "m2");
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("m2", fired.getStringExtra("message"));
        NotificationManager nm = main.getSystemService(NotificationManager.class);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(main, MainActivity.class);
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(top));
        new UnityNotificationManager().onReceive(main, fired);
        assertNull(shadowOf(nm).getNotification(7));
        shadowOf(main.getSystemService(ActivityManager.class)).setTasks(Collections.emptyList());
        new UnityNotificationManager().onReceive(main, fired);
        assertEquals(main.getResources().getIdentifier("app_icon", "drawable", main.getPackageName()),
                shadowOf(nm).getNotification(7).getSmallIcon().getResId());
        UnityNotificationManager.CancelNotification(7);
        assertNull(alarms.getNextScheduledAlarm());
        UnityNotificationManager.AddRepeatingNotification(8, 1000, "t", "m", 60000);
        assertEquals(60000, alarms.getNextScheduledAlarm().getIntervalMs());
        UnityNotificationManager.CancelNotifications();
        assertEquals(0, shadowOf(nm).size());
    }
}
