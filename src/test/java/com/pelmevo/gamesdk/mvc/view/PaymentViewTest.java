package com.pelmevo.gamesdk.mvc.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.evranex.sltx.pelmevo11.TestApp;
import com.evranex.sltx.pelmevo11.wxapi.WXEntryActivity;
import com.melmetor.mergesdk.event.Views;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.pay.PayCallback;
import com.pelmevo.gamesdk.parser.OrderParser;
import com.pelmevo.gamesdk.view.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The pay sheet's rules: totals, channels, cancel vs interrupted, pay replies, WeChat not installed. */
@RunWith(RobolectricTestRunner.class)
public class PaymentViewTest {
    final List<String> calls = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
    }

    PaymentView sheet(int platmoney, int ali, int bank, int wx) {
        Order order = OrderParser.parse(String.format("{code:0,data:{orderid:'o1',cporder:'c1',amount:1000,"
                + "item_name:'Gems',platmoney:%d,paylist:{ali:{enabled:%d,payid:'a'},bank:{enabled:%d,payid:'b'},"
                + "wx:{enabled:%d,payid:'w'}},voucher:{enabled:1,voucherlist:[{voucherid:'v1',desc:'d',money:3.5}]}}}",
                platmoney, ali, bank, wx));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new PaymentView(activity, new PayCallback() {
            public void onDismiss() {
                calls.add("dismiss");
            }

            public void onPayResult(JjPayResult r, String msg) {
                calls.add(r.getResultCode() + msg + r.getOrderid());
            }

            public void onSelectVoucher(Order o) {
                calls.add("voucher");
            }

            public void onCheckOrder(String orderid, String cporder) {
                calls.add("check " + orderid + cporder);
            }
        }, order, new LoadingDialog(activity), new JjPayResult());
    }

    @Test
    public void voucherAndWalletMakeTheTotal() {
        PaymentView v = sheet(2000, 1, 1, 1);
        assertEquals("￥10.00", v.totalAmountText.getText().toString());
        v.selectVoucher("v1", 3.5);
        v.platmoneyCheckBox.setChecked(true);
        assertEquals("钱包抵扣:-6.50", v.walletDeductionText.getText().toString());
        assertEquals("￥0.00", v.totalAmountText.getText().toString());
        v = sheet(500, 1, 1, 1);
        v.selectVoucher("v1", 3.5);
        v.platmoneyCheckBox.setChecked(true);
        assertEquals("￥1.50", v.totalAmountText.getText().toString());
        v.couponLayout.performClick();
        assertEquals(List.of("voucher"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void noEnabledChannelDisablesPay() {
        PaymentView v = sheet(0, 0, 0, 0);
        assertFalse(v.payLayout.isEnabled());
        assertEquals(View.INVISIBLE, v.platmoneyLayout.getVisibility());
        assertEquals(View.GONE, v.wxLayout.getVisibility());
        assertTrue(v.aliLayout.getLayoutParams().width > 0); // landscape: a third of the width each
    }

    @Test
    public void cancelOrInterruptedWebPay() {
        sheet(0, 1, 0, 0).closeLayout.performClick();
        PaymentView v = sheet(0, 1, 0, 0);
        v.payListener.onSuccess("{code:0,data:{payurl:'https://pay.example/p',redirect:'done|back'}}");
        assertEquals("https://pay.example/p", shadowOf(v.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, v.closeButton.getVisibility());
        v.closeLayout.performClick();
        // a missing icon leaves the page as it is
        WebResourceRequest icon = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl")
                        ? Uri.parse("https://pay.example/favicon.ico") : false);
        v.webViewClient.onReceivedError(v.webView, icon, new WebResourceError() {
            public int getErrorCode() { return -1; }
            public CharSequence getDescription() { return "404"; }
        });
        v.closeLayout.performClick();
        v.webViewClient.onReceivedError(v.webView, -2, "down", "https://pay.example/p");
        v.closeLayout.performClick();
        assertTrue(v.webViewClient.shouldOverrideUrlLoading(v.webView, "https://pay.example/back"));
        assertEquals(List.of("5取消支付c1", "dismiss", "5请求中断c1", "dismiss", "check o1c1"), calls);
    }

    @Test
    public void failedPayRequestOffersRetry() {
        PaymentView v = sheet(0, 1, 0, 0);
        v.payListener.onFailure("网络异常");
        assertTrue(Views.text(v.rootView).contains("网络异常，点击重试|"));
        v.payListener.onSuccess("{code:7,msg:'订单已关闭'}");
        assertTrue(Views.text(v.rootView).contains("订单已关闭，点击重试|"));
        assertEquals(View.GONE, ((View) v.payLayout.getParent()).getVisibility());
    }

    @Test
    public void miniProgramWithoutWeChatChecksTheOrder() {
        PaymentView v = sheet(0, 0, 0, 1);
        v.payListener.onSuccess("{code:0,data:{isminiprogram:1,appid:'wx1',userName:'gh_1',path:'p',miniprogramType:0}}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        assertEquals(List.of("check o1c1"), calls);
    }
}
