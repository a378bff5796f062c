/*
 * Drives the channel SDK through the game's MainActivity under Robolectric, with TestApp supplying
 * the servers, the login flow and a record of the callbacks sent to the game. Most tests log in
 * first and then wrap the game's event listener, so every event code is collected in events while
 * still reaching the game. The checks read the SDK singleton's login and init state, its own toast
 * text view, and the dialogs and views it puts on screen.
 */
package com.pelmevo.gamesdk;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evranex.sltx.pelmevo11.TestApp;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.network.HttpHelper;
import com.pelmevo.gamesdk.utils.DeviceUtil;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PermissionsConfirmDialog;
import com.tencent.tmgp.ng.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Channel SDK as the game drives it: init behind READ_PHONE_STATE, role data, logout, forced offline, float ball. */
@RunWith(RobolectricTestRunner.class)
public class ChannelSdkTest {
    /**
     * Event codes passed to the game after the login, in arrival order; the wrapper set up in
     * loggedIn fills this list.
     */
    final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    static PelmevoGamesApi api() {
        return PelmevoGamesApi.getInstance();
    }

    static int id(Activity a, String name) {
        return ResourceUtil.getId(a, name);
    }

    static String toast() {
        // Reads the SDK's own toast text view, not a system toast.
        return api().mTvToast.getText().toString();
    }

    /** MainActivity started without answering the phone-state request. */
    static MainActivity startUngranted() {
        TestApp.servers();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in through the channel login screen, then records the channel events the game gets. */
    MainActivity loggedIn() {
        MainActivity main = TestApp.startMain();
        TestApp.login(main, "roleplayer", "secret1");
        // The wrapper is installed only after LoginCallBack reports "true", so events from the
        // login itself are not recorded.
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));
        // The current listener is captured first so the wrapper can forward each event to the game
        // after recording it.
        final OnSDKEventListener game = api().getOnSDKEventListener();
        api().reCallBack((code, data) -> {
            events.add(code);
            game.onEvent(code, data);
        });
        return main;
    }

    @Test
    public void deniedPhoneStateFailsInit() {
        MainActivity main = startUngranted();
        // Request code 10 is answered with a denial and no rationale flag set; the test expects
        // init to report "false" and stay uninitialised.
        TestApp.answer(main, READ_PHONE_STATE, 10, false);
        TestApp.waitUntil(() -> TestApp.sent("InitCallBack") != null);
        assertEquals("false", TestApp.sent("InitCallBack"));
        assertFalse(api().getmSdkInitHelp().isInitialized());
    }

    @Test
    public void rationaleDialogConfirmAsksAgain() {
        MainActivity main = startUngranted();
        // With the rationale flag on, a denial shows the confirm dialog instead of failing init,
        // which is why InitCallBack is still null.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        TestApp.answer(main, READ_PHONE_STATE, 10, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsConfirmDialog && dialog.isShowing());
        assertNull(TestApp.sent("InitCallBack"));
        dialog.findViewById(id(main, "bt_dialog_confirm_trl")).performClick();
        // Confirming issues a fresh request object, again with code 10, and granting that request
        // completes init with "true".
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        TestApp.grant(main, READ_PHONE_STATE, 10);
        TestApp.waitUntil(() -> TestApp.sent("InitCallBack") != null);
        assertEquals("true", TestApp.sent("InitCallBack"));
    }

    @Test
    public void roleDataAfterLoginIsSynced() {
        MainActivity main = loggedIn();
        // The two calls differ only in the fourth field: filled with r1, the test waits for event
        // 17, and left empty, it waits for event 18.
        main.setUserInfo("7}{七区}{剑客}{r1}{10}{0}{1700000000}{1}{0");
        TestApp.waitUntil(() -> events.contains(17));
        main.setUserInfo("7}{七区}{剑客}{}{10}{0}{1700000000}{1}{0");
        TestApp.waitUntil(() -> events.contains(18));
    }

    @Test
    public void nonNumericServerIdOnlyToasts() throws Exception {
        MainActivity main = loggedIn();
        // The first field "s7" is not numeric, so the SDK only toasts and sends neither event.
        main.setUserInfo("s7}{七区}{剑客}{r1}{10}{0}{1700000000}{1}{0");
        // No event is expected, so there is nothing to wait for; the test sleeps and then drains
        // the main looper before reading the toast.
        Thread.sleep(300);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("同步游戏数据时区服必须是正整数数字,请检查", toast());
        assertFalse(events.contains(17) || events.contains(18));
        // isNumeric accepts leading zeros ("007") but rejects "0" and negatives, matching the
        // positive-integer rule in the toast.
        assertTrue(DeviceUtil.isNumeric("007") && !DeviceUtil.isNumeric("0") && !DeviceUtil.isNumeric("-1"));
    }

    @Test
    public void logoutWhenLoggedIn() {
        MainActivity main = loggedIn();
        main.logout();
        TestApp.waitUntil(() -> TestApp.sent("LogoutCallBack") != null);
        assertEquals("true", TestApp.sent("LogoutCallBack"));
        assertFalse(api().getmSdkInitHelp().isLoggedIn());
        // Logout also hides the float ball.
        assertEquals(View.GONE, main.findViewById(id(main, "fl_float_ball_trl")).getVisibility());
    }

    @Test
    public void logoutWithoutLoginAsksToLogIn() {
        MainActivity main = TestApp.startMain();
        main.logout();
        // Without a login, logout only toasts and sends no callback.
        assertEquals("请先登录", toast());
        assertNull(TestApp.sent("LogoutCallBack"));
    }

    @Test
    public void expiredTokenForcesOfflineOnceAndItsButtonLogsOut() {
        MainActivity main = loggedIn();
        // With the token replaced, logout ends in the forced-offline dialog, and the user stays
        // logged in until its button is pressed.
        api().getmSdkInitHelp().getLoginUser().setToken("expired");
        main.logout();
        TestApp.waitUntil(() -> api().mForcedOfflineDialog != null);
        // A second forcedOffline call leaves the showing dialog with its first text, 登录已失效, not
        // 第二次.
        api().forcedOffline("第二次");
        Dialog dialog = api().mForcedOfflineDialog;
        assertTrue(dialog.isShowing());
        assertEquals("登录已失效", ((TextView) dialog.findViewById(id(main, "tv_dialog_msg_trl"))).getText());
        assertTrue(api().getmSdkInitHelp().isLoggedIn());
        // The confirm button closes the dialog and logs out, which sends LogoutCallBack "true".
        dialog.findViewById(id(main, "bt_dialog_confirm_trl")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("true", TestApp.sent("LogoutCallBack"));
        assertFalse(api().getmSdkInitHelp().isLoggedIn());
    }

    @Test
    public void floatBallBadgesFollowHints() {
        MainActivity main = loggedIn();
        View ball = main.findViewById(id(main, "fl_float_ball_trl"));
        assertEquals(View.VISIBLE, ball.getVisibility());
        View cards = ball.findViewById(id(main, "v_card_badge_trl"));
        View msgs = ball.findViewById(id(main, "v_msg_badge_trl"));
        // refreshHint after login: the stand-in counts the user's vouchers as cards, no messages
        TestApp.waitUntil(() -> cards.getVisibility() == View.VISIBLE);
        // the user's token goes to the channel's own host only
        Map<String, String> headers = new HashMap<>();
        // fetch fills the given map in place, so its keys show the headers the request would
        // carry.
        HttpHelper.fetch("https://api.example/none", headers);
        assertFalse(headers.containsKey("token"));
        assertEquals(View.GONE, msgs.getVisibility());
        // Each reply is fed straight to HintCallback, and shown[i] holds {card badge, message
        // badge}; for example, {"day_car_num":1} alone lights only the card badge, while {} clears
        // both.
        String[] replies = {"{\"sum_card_num\":2,\"msg_num\":1}", "{\"day_car_num\":1}", "{\"msg_num\":3}", "{}"};
        boolean[][] shown = {{true, true}, {true, false}, {false, true}, {false, false}};
        for (int i = 0; i < replies.length; i++) {
            new HintCallback(api()).onSuccess(replies[i]);
            assertEquals(replies[i], shown[i][0], cards.getVisibility() == View.VISIBLE);
            assertEquals(replies[i], shown[i][1], msgs.getVisibility() == View.VISIBLE);
        }
        // Tapping the ball opens the container with intent_type 3, the account centre screen.
        ball.performClick();
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("intent_type", 0));
    }
}
