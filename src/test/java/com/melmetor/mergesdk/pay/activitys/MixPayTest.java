/*
 * With mixpay switched on for "1001" before start, each pay call from the logged-in game opens
 * PayActivity, where a channel is picked and 立即支付 pressed. The test covers Alipay failing and then
 * succeeding, the web page finishing on its return address, and closing the sheet reporting false.
 * It also checks that CouponActivity opens.
 */
package com.melmetor.mergesdk.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.event.Views;
import com.tencent.tmgp.ng.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServers;

/** The activation reply says mixpay: pay server order, the merge pay sheet, Alipay or a web page, the order query. */
@RunWith(RobolectricTestRunner.class)
public class MixPayTest {

    @After
    public void tearDown() {
        // PayTask and StandInServers lie outside the packages TestApp.reset clears, so their
        // switches are set back here by hand.
        PayTask.answerPaid(false);
        StandInServers.setMixpay("1001", false);
    }

    private static PayActivity openSheet(MainActivity main, String cporder) {
        // Clearing the messages and started activities lets payResult and the wait below see only
        // this order's outcome.
        UnityPlayer.messages.clear();
        shadowOf(main).clearNextStartedActivities();
        main.pay("1}{S1}{Hero}{r9}{30}{x}{x}{x}{" + cporder + "}{元宝}{60}{600}{p60}{ext");
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void pay(PayActivity sheet, String channel) {
        Views.press(sheet.findViewById(android.R.id.content), channel);
        Views.press(sheet.findViewById(android.R.id.content), "立即支付");
    }

    private static String payResult() {
        TestApp.waitUntil(() -> TestApp.sent("PayCallBack") != null);
        return TestApp.sent("PayCallBack");
    }

    @Test
    public void alipayWebPageAndClose() throws Exception {
        StandInServers.setMixpay("1001", true);
        // There is no @Before here, so the SDK is reset after mixpay is switched on and before the
        // app starts.
        TestApp.reset();
        MainActivity main = TestApp.startMain();
        // The activation reply arrives on a worker thread, so the flag is awaited before login.
        TestApp.waitUntil(() -> "1".equals(JJYXSDK.getInstance().getIs_mixpay()));
        TestApp.login(main, "mixer", "pw");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));

        PayActivity sheet = openSheet(main, "cp1");
        assertTrue(Views.text(sheet.findViewById(android.R.id.content)).contains("￥6.00"));
        pay(sheet, "支付宝");
        assertEquals("false", payResult());
        PayTask.answerPaid(true);
        pay(openSheet(main, "cp2"), "支付宝");
        assertEquals("true", payResult());

        // web page: its return address ends the page and the order query answers paid
        sheet = openSheet(main, "cp3");
        pay(sheet, "银联");
        // An effectively final copy, so the lambda below can read it while sheet is reassigned
        // later.
        PayActivity web = sheet;
        TestApp.waitUntil(() -> web.webView.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("payment/page"));
        StandInServers.markPaid("cp3");
        // Calling the WebViewClient with the return address plays the page's redirect without a
        // real load.
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://api.paysdk.example/payment/return");
        assertEquals("true", payResult());
        assertTrue(web.isFinishing());

        sheet = openSheet(main, "cp4");
        sheet.closeButton.performClick();
        assertEquals("false", payResult());

        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(Views.text(coupon.findViewById(android.R.id.content)).contains("优惠券"));
    }
}
