package com.evranex.sltx.pelmevo11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.tencent.tmgp.ng.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the launcher's splash, MainActivity, the phone-state grant, then init's answer. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void startsAndInitialises() {
        MainActivity main = TestApp.startMain();
        System.out.println("MainActivity created: " + main + ", sent to Unity: " + UnityPlayer.messages);
        assertFalse(main.isFinishing());
        assertEquals("true", TestApp.sent("InitCallBack"));
        // the declared plugin took init to the channel, which got its server's answer
        assertTrue(PelmevoGamesApi.getInstance().getmSdkInitHelp().isInitialized());
        assertTrue(PelmevoGamesApi.getInstance().getmSdkConfig().getCheckgifturl().endsWith("sdk/hint"));
    }
}
