/*
 * Runs one pay flow end to end against StandInServers. Paying before login fails, and the first
 * pay after login goes through mobile verification, the pay sheet with a voucher and the web page.
 * A second pay goes straight to the sheet for an order marked paid, and a create-order error comes
 * last. ContainerActivityTest's helpers are reused, and await makes sure screens started from
 * background work exist before started() reads them.
 */
package com.pelmevo.gamesdk.activity;

import static com.pelmevo.gamesdk.activity.ContainerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.event.Views;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.tencent.tmgp.ng.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/** Pay through the game (with the real name before pay, openfcm 1) and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * The fields are joined by "}{" and %s takes the cp order id; with these values the sheet
     * later shows 60Gems and ￥6.00.
     */
    static final String PAY = "1}{S1}{Hero}{r9}{30}{x}{x}{x}{%s}{Gems}{60}{600}{p1}{ext";

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    static Activity await(Activity from) {
        // Pay screens are started asynchronously, so started() would find nothing without this
        // wait.
        TestApp.waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return from;
    }

    static PayActivity pay(Activity from, int type) {
        return Robolectric.buildActivity(PayActivity.class, started(await(from), type)).setup().get();
    }

    static void press(Activity a, String id) {
        a.findViewById(ResourceUtil.getId(a, id)).performClick();
    }

    @Test
    public void payAfterRealNameThenOrderCheck() {
        MainActivity main = TestApp.startMain();
        shadowOf(main).clearNextStartedActivities(); // the permission request
        main.pay(String.format(PAY, "cp0"));
        TestApp.waitUntil(() -> "false".equals(TestApp.sent("PayCallBack"))); // not logged in
        // Clearing the replies sent to the game makes the later wait for a "false" PayCallBack
        // depend on a new reply, not this one.
        UnityPlayer.messages.clear();
        main.login(0);
        login(screen(await(main), 1), "pia", "pw");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));
        main.pay(String.format(PAY, "cp1"));
        // The first pay after login opens container type 19, and its mobile option starts
        // PayActivity type 20.
        ContainerActivity c = screen(await(main), 19);
        Views.press(c.container, "手机号认证");
        PayActivity m = pay(c, 20);
        type(m, "et_pay_mobile_trl", "13800000001");
        press(m, "btn_pay_sms_trl");
        TestApp.waitUntil(() -> StandInServers.lastSmsCode("13800000001") != null);
        // A wrong code first gets the error toast; the code StandInServers sent then completes
        // verification.
        type(m, "et_pay_code_trl", "x");
        press(m, "btn_pay_submit_trl");
        TestApp.waitUntil(() -> toast().equals("验证码错误|"));
        type(m, "et_pay_code_trl", StandInServers.lastSmsCode("13800000001"));
        press(m, "btn_pay_submit_trl");
        TestApp.waitUntil(m::isFinishing);
        // The result is handed back to the container, which then starts the pay sheet as type 5.
        shadowOf(c).receiveResult(m.getIntent(), shadowOf(m).getResultCode(), null);
        // the sheet: the stand-in's order, a voucher lowers the total, pay loads the page
        PayActivity p = pay(c, 5);
        View sheet = p.paymentView.getView();
        assertTrue(Views.text(sheet).contains(p.order.getData().getOrderid() + "|60Gems|￥6.00|有2张可用代金券"));
        press(p, "rl_coupon_trl");
        // Picking the second voucher in the list drops the total from ￥6.00 to ￥2.50.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(Views.text(sheet).contains("￥2.50|立即支付"));
        press(p, "rl_pay_trl");
        WebView web = sheet.findViewById(ResourceUtil.getId(p, "web_webview_trl"));
        TestApp.waitUntil(() -> web.getVisibility() == View.VISIBLE);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pay/page?orderid=" + p.order.getData().getOrderid()));
        press(p, "bt_colse_trl");
        assertTrue(p.isFinishing());
        // Closing with the order unpaid reports "false".
        TestApp.waitUntil(() -> "false".equals(TestApp.sent("PayCallBack")));
        // verified now: straight to the sheet; an order the stand-in marks paid reports true
        main.pay(String.format(PAY, "cp2"));
        p = pay(main, 5);
        // Marking the order paid before closing makes the close report "true".
        StandInServers.markPaid(p.order.getData().getOrderid());
        press(p, "bt_colse_trl");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("PayCallBack")));
        // a create-order error code shows the generic text
        PayData bad = new PayData();
        bad.setUid("1");
        bad.setCporder("c");
        bad.setSid("1");
        bad.setAmount("600");
        bad.setItem_id("i");
        bad.setItem_name("x");
        bad.setExtra("");
        bad.setRole_id("r");
        bad.setRole_name("n");
        // Calling the API directly bypasses the game's pay string, and the expected toast carries
        // code 3.
        api().pay(main, bad);
        TestApp.waitUntil(() -> toast().equals("系统错误(3)|"));
    }
}
