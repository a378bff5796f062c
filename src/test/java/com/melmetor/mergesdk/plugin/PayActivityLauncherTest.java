/*
 * Checks the toast that PayActivityLauncher.succeed shows for an error reply, and that it starts
 * no activity. Code 10 gives the generic system-error text, while code 11 shows the server's own
 * msg, each with a "merge:" prefix and the code in parentheses.
 */
package com.melmetor.mergesdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayActivityLauncherTest {
    @Test
    public void codesOneToTenShowSystemErrorOthersTheMessage() throws Exception {
        TestApp.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered with the SDK so the toast and any started activity can be
        // observed on it.
        JJYXSDK.getInstance().setActivity(activity);
        PayActivityLauncher launcher = new PayActivityLauncher(JJYXPay.getInstance(), new PayParams());
        // Code 10 is the boundary case and still gets the generic text, while 11 just above it
        // falls through to the server's message.
        launcher.succeed("{\"code\":10,\"msg\":\"金额错误\"}");
        assertEquals("merge:系统错误(10)", ShadowToast.getTextOfLatestToast());
        launcher.succeed("{\"code\":11,\"msg\":\"金额错误\"}");
        assertEquals("merge:金额错误(11)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
