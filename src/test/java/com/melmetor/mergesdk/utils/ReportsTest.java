/*
 * Exercises the merge SDK's reporting against local servers: device activation, role data and
 * crash reports each count as sent only when the JJYXSDK log holds the request followed by a
 * code-0 reply. The crash test expects that the default handler in force after startup reports the
 * crash, waits for the reply, and then passes the same exception on to the handler installed in
 * setUp. TokenParser is checked to turn malformed or incomplete replies into token failures.
 */
package com.melmetor.mergesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.JJYXCode;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.plugin.JJYXUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * Throwables that reached the setUp handler, in arrival order.
     */
    final List<Throwable> handedOn = new ArrayList<>();
    /**
     * Records whether the bugData reply was already logged at the moment the setUp handler ran.
     */
    boolean logSentFirst;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // Installed before startup; the test later calls whatever handler is then the default and
        // checks that this one still receives the exception.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            logSentFirst = answered("bugData", "scada/bugData", "crash-for-test");
            handedOn.add(e);
        });
    }

    @After
    public void tearDown() {
        // Clears the global handler so it does not leak into other tests run in the same JVM.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    // the merge log line of a reply to url whose request carried text
    static boolean answered(String name, String url, String text) {
        // Log lines are scanned in order, so a reply logged before its request line is never
        // matched.
        boolean sent = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JJYXSDK")) {
            // The |= keeps sent true once a line containing both url and text has appeared, so a
            // later line starting with name and a code-0 reply completes the match.
            sent |= item.msg.contains(url) && item.msg.contains(text);
            if (sent && item.msg.startsWith(name + " 上报结果=={\"code\":0")) return true;
        }
        return false;
    }

    @Test
    public void activationRoleDataAndCrashReachMergeServer() {
        TestApp.startMain();
        // Activation is reported on its own at startup, and its request must carry a devid
        // parameter.
        TestApp.waitUntil(() -> answered("active", "scada/active", "devid="));
        UserExtraData data = new UserExtraData();
        data.setUserId("u1");
        data.setServerID("1");
        data.setServerName("s1");
        data.setRoleID("r1");
        data.setRoleName("角色");
        data.setRoleLevel("3");
        // The callback is ignored; success is read from the log instead.
        JJYXUser.getInstance().submitExtraData(data, code -> { });
        TestApp.waitUntil(() -> answered("gameData", "scada/gameData", "role_id=r1"));
        RuntimeException crash = new RuntimeException("crash-for-test");
        // The handler is called directly rather than by throwing, so the test thread keeps running
        // to its assertions.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn.get(0));
        assertTrue(logSentFirst);
    }

    @Test
    public void tokenParserTurnsUnexpectedRepliesIntoFailures() {
        // HTML, a code-0 reply without token fields and an empty body each become
        // CODE_GET_TOKEN_FAIL, whereas a non-zero server code is kept together with its msg.
        assertEquals(JJYXCode.CODE_GET_TOKEN_FAIL, TokenParser.parse("<html>502</html>").getCode());
        assertEquals(JJYXCode.CODE_GET_TOKEN_FAIL, TokenParser.parse("{\"code\":0,\"data\":{}}").getCode());
        assertEquals(JJYXCode.CODE_GET_TOKEN_FAIL, TokenParser.parse("").getCode());
        UToken refused = TokenParser.parse("{\"code\":3,\"msg\":\"token错误\"}");
        assertEquals(3, refused.getCode());
        assertEquals("token错误", refused.getMsg());
        UToken ok = TokenParser.parse("{\"code\":0,\"msg\":\"\",\"data\":{\"userID\":\"9\",\"sdkUserID\":\"7\",\"channelid\":\"1001\",\"token\":\"t\"}}");
        assertEquals("9 7 1001 t", ok.getUserID() + " " + ok.getSdkUserID() + " " + ok.getChannelid() + " " + ok.getToken());
    }
}
