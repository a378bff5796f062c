/*
 * Gives PayHandler a PayParams with only price and user id set. Its dialog must list every other
 * required field by name, one per line, then the buttons. Pressing 去支付 must close the dialog and
 * show one toast instead of paying.
 */
package com.melmetor.mergesdk.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.event.Views;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayHandlerTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        // PayHandler's dialog needs a live activity held by JJYXSDK, so one is built and set
        // before each test.
        JJYXSDK.getInstance().setActivity(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void listsEveryMissingFieldAndDoesNotPay() {
        PayHandler handler = new PayHandler();
        PayParams params = new PayParams();
        params.setPrice(600);
        params.setUserID("u1");
        handler.pay(params);
        // The two bare separators come from visible TextViews with empty text, as Views.text
        // writes them.
        assertEquals("buyNum\ncoinNum\nextension\nroleLevel\nroleName\nicon\ncporderID\npayNotifyUrl\n"
                + "productDesc\nproductId\nproductName\nroleId\nserverId\ntime\nserverName\n||去支付|取消|",
                Views.text(handler.dialog.getWindow().getDecorView()));
        Views.press(handler.dialog.getWindow().getDecorView(), "去支付");
        assertFalse(handler.dialog.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
