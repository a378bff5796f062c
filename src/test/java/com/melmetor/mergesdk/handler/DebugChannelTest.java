/*
 * Runs the whole game flow on the merge SDK's debug channel with no plugins declared.
 * startWithoutPlugins drops the user and pay plugin meta-data, reruns the SDK's application hooks
 * and starts the app. dialogWith waits until the latest showing dialog has a given label. The test
 * then logs in, switches account, pays, logs out from the account button and quits, checking each
 * Unity callback.
 */
package com.melmetor.mergesdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.event.Views;
import com.tencent.tmgp.ng.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/** No plugin declared, the merge SDK's own debug channel answers through TipDialog. */
@RunWith(RobolectricTestRunner.class)
public class DebugChannelTest {

    /** Starts the app with the two plugin meta-data entries taken out of this run's package info. */
    public static MainActivity startWithoutPlugins() throws Exception {
        TestApp.reset();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Removing the keys from the live Bundle changes what the package manager returns for the
        // rest of this test.
        meta.remove("JJYX_USER_PLUGIN");
        meta.remove("JJYX_PAY_PLUGIN");
        // reset already ran these hooks with the plugins present, so they run again here to read
        // the reduced meta-data.
        JJYXSDK.getInstance().onAppAttachBaseContext(app, app);
        JJYXSDK.getInstance().onAppCreate(app);
        return TestApp.startMain();
    }

    /** The latest dialog's view once it shows a button with this label. */
    public static View dialogWith(String label) {
        // Checking the label, not just for a showing dialog, avoids matching the previous step's
        // dialog or one whose buttons are not built yet.
        TestApp.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Views.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Creates a debug-channel account: merge auth, then "登录成功". */
    public static void login(MainActivity main) {
        main.login(0);
        Views.press(dialogWith("创建账号"), "创建账号");
        Views.press(dialogWith("登录成功"), "登录成功");
        TestApp.waitUntil(() -> TestApp.sent("LoginCallBack") != null);
    }

    @Test
    public void loginSwitchPayAccountCentreAndQuit() throws Exception {
        MainActivity main = startWithoutPlugins();
        assertEquals("true", TestApp.sent("InitCallBack"));
        login(main);
        assertEquals("true", TestApp.sent("LoginCallBack"));
        // The account button lives in MainActivity's content frame; it is shown after login and
        // hidden again by logout below.
        View button = Views.find(main.findViewById(android.R.id.content), "账户");
        assertEquals(View.VISIBLE, button.getVisibility());

        main.login(0);
        Views.press(dialogWith("切换账号"), "切换账号");
        TestApp.waitUntil(() -> TestApp.sent("SwitchCallBack") != null);
        assertEquals("true", TestApp.sent("SwitchCallBack"));

        main.pay("1}{S1}{Hero}{r9}{30}{x}{x}{x}{cp1}{元宝}{60}{600}{p60}{ext");
        Views.press(dialogWith("去支付"), "去支付");
        // cp1 is marked paid in StandInServers before 支付成功 is pressed, so PayCallBack comes back
        // true.
        StandInServers.markPaid("cp1");
        Views.press(dialogWith("支付成功"), "支付成功");
        TestApp.waitUntil(() -> TestApp.sent("PayCallBack") != null);
        assertEquals("true", TestApp.sent("PayCallBack"));

        button.performClick();
        Views.press(dialogWith("注销"), "注销");
        // Read right after the press, without waiting, so the logout callback is expected at once.
        assertEquals("true", TestApp.sent("LogoutCallBack"));
        assertEquals(View.GONE, button.getVisibility());

        main.quit();
        Views.press(dialogWith("退出游戏"), "退出游戏");
        assertTrue(main.isFinishing());
    }
}
