/*
 * Checks the storage behind the login screen's saved accounts. DbSession saves users and answers
 * loads by posting to the given main-looper Handler, with what 1 for the full list and what 2 for
 * the latest user. UserManager shares the logged-in user, so a new login screen can offer it when
 * this game's own database is gone.
 */
package com.pelmevo.gamesdk.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.widget.EditText;

import com.evranex.sltx.pelmevo11.TestApp;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.tencent.tmgp.ng.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedUsersTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Copies of each message the handler gets; Message.obtain(msg) copies it because the looper
     * recycles the original after handleMessage returns.
     */
    final List<Message> messages = new ArrayList<>();
    /**
     * Set by UserManager's load callback and null until that callback has run.
     */
    List<ShareUser> shared;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    void save(DbSession session, String name, String password, int uid) {
        // Saves are spaced a second apart so each row gets a distinct save time, which the
        // newest-first order checked below relies on.
        SystemClock.sleep(1000); // 下一个 tim
        User user = new User(1, password, name);
        user.setUid(uid);
        session.saveUser(user);
        // The write is waited for by polling the row count for this uid until it is one.
        TestApp.waitUntil(() -> DatabaseUtils.longForQuery(session.dbHelper.getReadableDatabase(),
                "select count(*) from user where uid = ?", new String[]{"" + uid}) == 1);
    }

    @Test
    public void savedUsersComeBackNewestFirstWithPassword() {
        DbSession session = new DbSession(context, new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) { messages.add(Message.obtain(msg)); }
        });
        save(session, "alice", "pw-a", 1);
        save(session, "bob", "pw-b", 2);
        // Saving alice again with uid 3 and pw-a2 leaves a single alice in the list, first and
        // carrying pw-a2, so the list holds two users for three saves.
        save(session, "alice", "pw-a2", 3);
        session.loadUsers();
        TestApp.waitUntil(() -> messages.size() == 1);
        session.loadLatestUser();
        TestApp.waitUntil(() -> messages.size() == 2);
        // These are unchecked casts of the List<User> that the session posted as obj.
        List<User> all = (List<User>) messages.get(0).obj;
        List<User> latest = (List<User>) messages.get(1).obj;
        assertEquals(2, all.size());
        assertEquals(1, messages.get(0).what);
        assertEquals(2, messages.get(1).what);
        assertEquals("alice", all.get(0).getmName());
        assertEquals("pw-a2", all.get(0).getmPass());
        assertEquals("bob", all.get(1).getmName());
        assertEquals(1, latest.size());
        assertEquals("pw-a2", latest.get(0).getmPass());
    }

    @Test
    public void loggedInUserIsSharedAndOfferedByTheLoginScreen() {
        MainActivity main = TestApp.startMain();
        TestApp.login(main, "bob", "pw");
        TestApp.waitUntil(() -> "true".equals(TestApp.sent("LoginCallBack")));
        UserManager.getInstance(context).loadUsers(users -> shared = users);
        TestApp.waitUntil(() -> shared != null);
        assertEquals("bob", shared.get(0).getName());
        // with no saved user of this game, the login screen offers the shared account
        context.deleteDatabase("trl_users.db");
        ContainerActivity screen = Robolectric.buildActivity(ContainerActivity.class,
                new Intent().putExtra("intent_type", 1)).setup().get();
        EditText account = screen.findViewById(ResourceUtil.getId(screen, "et_account_trl"));
        TestApp.waitUntil(() -> "bob".equals(account.getText().toString()));
    }
}
