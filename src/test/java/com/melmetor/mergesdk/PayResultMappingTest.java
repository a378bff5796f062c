/*
 * Registers merge orders m1 and m2 with game orders cp1 and cp2, then reports m2 paid twice. The
 * first result reaches the listener carrying cp2. The second carries m2 unchanged, showing the
 * mapping is used up by its first result.
 */
package com.melmetor.mergesdk;

import static org.junit.Assert.assertEquals;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.interfaces.DefaultJJYSDKListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** JJYXSDK.onPayResult gives the game back its own order id for the merge order that was paid. */
@RunWith(RobolectricTestRunner.class)
public class PayResultMappingTest {
    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void mergeOrderIdMapsBackToTheGamesOrderOnce() {
        final List<PayResult> results = new ArrayList<>();
        JJYXSDK sdk = JJYXSDK.getInstance();
        sdk.setSDKListener(new DefaultJJYSDKListener() {
            @Override
            public void onPayResult(PayResult result) {
                results.add(result);
            }
        });
        for (int i = 1; i <= 2; i++) {
            PayParams params = new PayParams();
            params.setOrderID("m" + i);
            params.setCporderID("cp" + i);
            sdk.addPayParams(params);
        }
        // The status codes are not asserted; only the order id each result carries is.
        sdk.onPayResult(new PayResult(103, "m2"));
        // answered already: passed on as it came
        sdk.onPayResult(new PayResult(104, "m2"));
        // The first report found m2 registered, so the game sees its own cp2.
        assertEquals("cp2", results.get(0).getOrderID());
        assertEquals("m2", results.get(1).getOrderID());
    }
}
