/*
 * Checks that JJYXApplication reads comma-separated proxy class names from the
 * JJYX_APPLICATION_PROXY_NAME meta-data. It must forward attach, create and configuration changes
 * to each proxy in declaration order, finishing each step for every proxy before the next. Each
 * proxy records its calls in the shared list.
 */
package com.melmetor.mergesdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.interfaces.IApplicationListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppProxyTest {
    /**
     * Static so proxies created by JJYXApplication from class names can record calls where the
     * test reads them.
     */
    static final List<String> calls = new ArrayList<>();

    public static class ProxyA implements IApplicationListener {
        public void onProxyCreate() { calls.add(getClass().getSimpleName() + " create"); }
        public void onProxyAttachBaseContext(Context c) { calls.add(getClass().getSimpleName() + " attach"); }
        public void onProxyConfigurationChanged(Configuration c) { calls.add(getClass().getSimpleName() + " config"); }
    }

    /**
     * Inherits the recording methods; getSimpleName gives "ProxyB" in its entries.
     */
    public static class ProxyB extends ProxyA {
    }

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        calls.clear();
    }

    @Test
    public void applicationForwardsToEveryDeclaredProxy() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        // The empty entry between the double comma must be skipped, since the expected list names
        // only ProxyA and ProxyB.
        meta.putString("JJYX_APPLICATION_PROXY_NAME", ProxyA.class.getName() + ",," + ProxyB.class.getName());
        // Puts the meta-data into Robolectric's package info so JJYXApplication finds it through
        // the package manager.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        JJYXApplication proxyApp = new JJYXApplication();
        proxyApp.attachBaseContext(app);
        proxyApp.onCreate();
        proxyApp.onConfigurationChanged(new Configuration());
        assertEquals("[ProxyA attach, ProxyB attach, ProxyA create, ProxyB create, ProxyA config, ProxyB config]",
                calls.toString());
    }
}
