/*
 * Follows the intents that MainActivity starts and builds each ContainerActivity or PayActivity
 * from them. It then presses buttons by their label through Views and watches TestApp's callback
 * record and the toasts. Screens are chosen by the intent_type extra: 1 for login, 11 for exit, 24
 * for the screen openFcm opens, and 21 for the id-card form. PayActivityTest imports these static
 * helpers, so changing them affects both tests.
 */
package com.pelmevo.gamesdk.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.event.Views;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.mvc.view.InitView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.tencent.tmgp.ng.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The channel's screens as the game opens them: login, exit, real name, init not done. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    static PelmevoGamesApi api() {
        return PelmevoGamesApi.getInstance();
    }

    static String toast() {
        // Toast text is read from the toast's view through Views.text, which is why the expected
        // strings end with "|" after each text.
        return Views.text(ShadowToast.getLatestToast().getView());
    }

    /** MainActivity after init, without the permission request among its started intents. */
    static MainActivity main() {
        MainActivity main = TestApp.startMain();
        // Clearing lets the next getNextStartedActivity return the screen the test itself opens.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    static Intent started(Activity from, int type) {
        // Consumes the next started intent and fails unless its intent_type matches, so the calls
        // must follow the order in which the activities were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("intent_type", 0));
        return intent;
    }

    static ContainerActivity screen(Activity from, int type) {
        // The activity is built from the captured intent, since Robolectric only records started
        // activities and does not launch them.
        return Robolectric.buildActivity(ContainerActivity.class, started(from, type)).setup().get();
    }

    static EditText field(Activity a, String id) {
        return a.findViewById(ResourceUtil.getId(a, id));
    }

    static void type(Activity a, String id, String text) {
        field(a, id).setText(text);
    }

    static void login(ContainerActivity c, String name, String password) {
        type(c, "et_account_trl", name);
        type(c, "et_password_trl", password);
        // The login button is found by its label 登录 rather than by a view id.
        Views.press(c.container, "登录");
    }

    @Test
    public void loginRealNameThenSwitch() {
        MainActivity main = main();
        main.login(0);
        ContainerActivity c = screen(main, 1);
        login(c, "amy", "pw1");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));
        // A successful login closes the screen.
        assertTrue(c.isFinishing());
        String uid = main.getUid();
        assertFalse(uid.isEmpty() || main.getSign().isEmpty());
        assertEquals(1001, main.getChannelId());
        assertTrue(api().getmSdkInitHelp().isLoggedIn());
        // openFcm: id card through PayActivity type 21
        List<Integer> fcm = new ArrayList<>();
        api().openFcm(main, fcm::add);
        // openFcm opens container type 24, and the id-card option there starts PayActivity type
        // 21.
        c = screen(main, 24);
        Views.press(c.container, "身份证认证");
        Intent card = started(c, 21);
        PayActivity p = Robolectric.buildActivity(PayActivity.class, card).setup().get();
        type(p, "et_pay_name_trl", "张三");
        // The form is submitted with a name and an 18-digit id number, and the test waits until
        // PayActivity finishes.
        type(p, "et_pay_idcard_trl", "110101199001011234");
        p.findViewById(ResourceUtil.getId(p, "btn_pay_submit_trl")).performClick();
        TestApp.waitUntil(p::isFinishing);
        // The result is handed back to the container by hand, since Robolectric does not deliver
        // it; only then does the fcm callback get 21 and the container finish.
        shadowOf(c).receiveResult(card, shadowOf(p).getResultCode(), null);
        assertEquals(List.of(21), fcm);
        assertEquals("实名认证成功|", toast());
        assertTrue(c.isFinishing() && api().getmSdkInitHelp().realNameVerified);
        // The second login is a switch; a wrong password only shows the server's message
        main.login(0);
        ContainerActivity s = screen(main, 1);
        // the latest saved user fills the fields (what=2) and is listed (what=1)
        ViewGroup saved = s.findViewById(ResourceUtil.getId(s, "ll_users_trl"));
        // Saved users load asynchronously, so the test waits until one row is listed.
        TestApp.waitUntil(() -> saved.getChildCount() == 1);
        assertEquals("amy|", Views.text(saved));
        assertEquals("amy", field(s, "et_account_trl").getText().toString());
        assertEquals("pw1", field(s, "et_password_trl").getText().toString());
        login(s, "amy", "bad");
        TestApp.waitUntil(() -> toast().equals("密码错误|"));
        assertFalse(s.isFinishing());
        // A different account on the same screen counts as a switch, so the test waits for
        // SwitchCallBack and expects a new uid.
        login(s, "ben", "pw2");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("SwitchCallBack")));
        assertNotEquals(uid, main.getUid());
        assertEquals("ben", api().getmSdkInitHelp().getUserInfo().getmName());
    }

    @Test
    public void loginBeforeInitEndsInitsFirst() {
        TestApp.servers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission is granted directly instead of answering the pending request; the test
        // expects login to bring init to "true" before the login screen appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(main).clearNextStartedActivities();
        main.login(0);
        TestApp.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("true", TestApp.sent("InitCallBack"));
        assertNotNull(screen(main, 1).loginView);
    }

    @Test
    public void failedInitOffersRetryOrReportsLoginFailure() {
        MainActivity main = main();
        List<Integer> events = new ArrayList<>();
        OnSDKEventListener game = api().getOnSDKEventListener();
        api().reCallBack((code, data) -> {
            events.add(code);
            game.onEvent(code, data);
        });
        // INIT_URL is a mutable static; it is pointed at another path and restored in the finally
        // block so that later tests still initialise normally.
        String url = ApiConstants.INIT_URL;
        ApiConstants.INIT_URL = "sdk/none";
        try {
            api().getmSdkInitHelp().init(api().getmSdkConfig(), null);
            // The test waits until the init result reaches 16, the value it reads after the failed
            // request.
            TestApp.waitUntil(() -> api().getmSdkInitHelp().getInitResult() == 16);
        } finally {
            ApiConstants.INIT_URL = url;
        }
        main.login(0);
        ContainerActivity c = screen(main, 1);
        // With init failed, the login screen shows InitView on top; closing it finishes the screen
        // and sends event 2 to the game.
        assertTrue(c.viewStack.peek() instanceof InitView);
        Views.press(c.container, "关闭");
        assertTrue(c.isFinishing());
        assertEquals(List.of(2), events);
        main.login(0);
        ContainerActivity r = screen(main, 1);
        // Retry reruns init and ends with the login view as the only view on the stack.
        Views.press(r.container, "重试");
        TestApp.waitUntil(() -> r.loginView != null);
        assertEquals(1, r.viewStack.size());
    }

    @Test
    public void exitScreenContinuesOrQuits() {
        MainActivity main = main();
        main.quit();
        ContainerActivity c = screen(main, 11);
        Views.press(c.container, "继续游戏");
        assertTrue(c.isFinishing());
        assertFalse(main.isFinishing());
        main.quit();
        c = screen(main, 11);
        Views.press(c.container, "退出游戏");
        // The quit only shows after the main looper has been advanced by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.isFinishing());
    }
}
