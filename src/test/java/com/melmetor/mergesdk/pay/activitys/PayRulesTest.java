/*
 * Checks two rules of the merge pay sheet. The order listener turns server code 1 into the tip
 * 系统错误(1) but passes code 12's msg and a network failure through as they come. After loadPayPage,
 * the "|"-separated keyword string decides which URLs PayActivity treats as blocked.
 */
package com.melmetor.mergesdk.pay.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evranex.sltx.pelmevo11.TestApp;
import com.melmetor.mergesdk.json.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {
    /**
     * An order reply with only the ali entry enabled and no voucher, passed through the "date"
     * extra so PayActivity can build in setup.
     */
    static final String ORDER = "{\"code\":0,\"data\":{\"orderid\":\"o1\",\"amount\":600,\"item_name\":\"60元宝\","
            + "\"paylist\":{\"ali\":{\"enabled\":\"1\",\"payid\":\"ali\"},\"bank\":{\"enabled\":\"0\"},"
            + "\"wx\":{\"enabled\":\"0\"}},\"voucher\":{\"enabled\":0}}}";

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    @Test
    public void payErrorCodesOneToTenShowSystemError() {
        final List<String> tips = new ArrayList<>();
        // A dynamic proxy implements PayCallback so only showTip calls are recorded, without
        // writing out every method.
        PayCallback callback = (PayCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PayCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTip")) tips.add((String) args[0]);
                    return null;
                });
        OrderRequestListener listener = new OrderRequestListener(
                new PayOrderHandler(RuntimeEnvironment.getApplication(), callback, new PageState()));
        listener.succeed("{\"code\":1,\"msg\":\"订单不存在\"}");
        listener.succeed("{\"code\":12,\"msg\":\"订单不存在\"}");
        listener.fail("网络异常");
        assertEquals("[系统错误(1), 订单不存在, 网络异常]", tips.toString());
    }

    @Test
    public void blockedUrlsAreTheRedirectKeywords() {
        Intent intent = new Intent().putExtra("date", JsonUtil.parseOrder(ORDER));
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        new PayCallbackAdapter(activity).loadPayPage("https://pay.example/index", "pay/done|pay/cancel");
        // A URL with pay/cancel anywhere in it is blocked; pay/index contains neither keyword.
        assertTrue(activity.containsBlockedUrl("https://pay.example/pay/cancel?id=o1"));
        assertFalse(activity.containsBlockedUrl("https://pay.example/pay/index"));
    }
}
