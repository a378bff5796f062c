/*
 * Logs a fresh account in before each test and opens the account centre. It then drives the
 * centre's pages by pressing labelled buttons on whatever view sits on top of its view stack.
 * Results are read from that view's text or from the latest toast, and the user held by the SDK is
 * checked after each change. SMS codes are read from StandInServers.
 */
package com.pelmevo.gamesdk.mvc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.event.Views;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.tencent.tmgp.ng.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

/** The account centre (ContainerActivity type 3) after a login through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * The nanosecond remainder gives each run a new account name and new phone numbers; for
     * example, n = 12345 gives "ac12345" and, padded by %08d, the mobile "13900012345".
     */
    final long n = System.nanoTime() % 100000000L;
    final String name = "ac" + n;
    ContainerActivity centre;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        MainActivity main = TestApp.startMain();
        TestApp.login(main, name, "pw");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));
        open();
    }

    void open() {
        centre = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("intent_type", 3)).setup().get();
    }

    View top() {
        // Pages are pushed onto viewStack, so presses and reads always target the page shown last.
        return centre.viewStack.peek().getContentView();
    }

    void press(String label) {
        Views.press(top(), label);
    }

    void type(String id, String text) {
        ((EditText) top().findViewById(ResourceUtil.getId(centre, id))).setText(text);
    }

    void waitText(String s) {
        // The text may appear in the page or only in a toast, so both are checked, and the null
        // test covers the case where no toast has been shown yet.
        TestApp.waitUntil(() -> Views.text(top()).contains(s) || ShadowToast.getLatestToast() != null
                && Views.text(ShadowToast.getLatestToast().getView()).contains(s));
    }

    static User user() {
        return PelmevoGamesApi.getInstance().getmSdkInitHelp().getUserInfo();
    }

    // 手机号 + 短信验证码（code 为 null 时用服务器发出的）
    void mobileCode(String mobile, String code) {
        type("et_mobile_trl", mobile);
        press("获取验证码");
        TestApp.waitUntil(() -> StandInServers.lastSmsCode(mobile) != null);
        // A null code types the one StandInServers actually sent, while any other value is typed
        // as given.
        type("et_code_trl", code != null ? code : StandInServers.lastSmsCode(mobile));
    }

    @Test
    public void bindPhoneThenChangeIt() {
        String mobile = "139" + String.format("%08d", n), other = "138" + String.format("%08d", n);
        press("绑定手机");
        mobileCode(mobile, null);
        press("绑定");
        waitText("操作成功，当前账号：" + name);
        assertEquals(mobile, user().getMobile());
        // Binding a phone leaves the password unchanged.
        assertEquals("pw", user().getmPass());
        open();
        press("更换手机");
        // The wrong code "x" fails first with 验证码错误; the real code for the new number then
        // succeeds, and the new mobile is reported as the current account.
        mobileCode(other, "x");
        press("更换");
        waitText("验证码错误");
        type("et_code_trl", StandInServers.lastSmsCode(other));
        press("更换");
        waitText("操作成功，当前账号：" + other);
        assertEquals(other, user().getMobile());
    }

    @Test
    public void childAccountSwitchesTheGameUserAndIsOfferedAtLogin() {
        String child = name + "的小号2";
        press("子账号");
        press("选择小号");
        press(child);
        waitText("当前小号：" + child);
        // Choosing the child account also switches the game's user, which sends SwitchCallBack
        // "true".
        TestApp.waitUntil(() -> TestApp.sent("SwitchCallBack") != null);
        assertEquals("true", TestApp.sent("SwitchCallBack"));
        assertEquals(child, user().getmName());
        // saved without a password: tapping it in the login list fills the account and sends nothing
        ContainerActivity login = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("intent_type", 1)).setup().get();
        View list = login.findViewById(ResourceUtil.getId(login, "ll_users_trl"));
        TestApp.waitUntil(() -> Views.find(list, child) != null);
        EditText account = login.findViewById(ResourceUtil.getId(login, "et_account_trl"));
        // The field is emptied first so the assertion proves that the tap filled it.
        account.setText("");
        Views.press(list, child);
        assertEquals(child, account.getText().toString());
    }

    @Test
    public void setPasswordChecksTheOldOne() {
        press("设置密码");
        // A wrong old password is rejected first; the retry changes only the old password, keeping
        // pw2 typed.
        type("et_old_password_trl", "bad");
        type("et_new_password_trl", "pw2");
        press("确定");
        waitText("原密码错误");
        type("et_old_password_trl", "pw");
        press("确定");
        waitText("密码设置成功");
        assertEquals("pw2", user().getmPass());
    }

    @Test
    public void logoutConfirmLogsOutAndClosesTheCentre() {
        press("退出登录");
        // The confirm is cancelled once before it is accepted; the accepted one sends
        // LogoutCallBack and finishes the centre.
        press("取消");
        press("退出登录");
        press("确定");
        TestApp.waitUntil(() -> TestApp.sent("LogoutCallBack") != null);
        assertEquals("true", TestApp.sent("LogoutCallBack"));
        assertTrue(centre.isFinishing());
    }
}
