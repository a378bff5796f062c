/*
 * Submits a payment order to the server and stores the reply through OrderRequestListener, which
 * then calls openWebPay or startAlipay. Those two read orderResponse and orderInfo, so submitOrder
 * must run first. Alipay results come back through notifySuccess or notifyCancel. Each writes a
 * state code into the shared PageState and passes it to onPayFinished.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.content.Context;

import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.pay.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据定单信息启动第三方SDK
 *
 */
public class PayOrderHandler
{

    /**
     * Set by OrderRequestListener from the reply; it is either the web page URL or the Alipay
     * order string.
     */
    String orderInfo;
    OrderResponse orderResponse;
    Context context;
    /**
     * May be null for the notify methods and the listener, which check it; openWebPay requires it.
     */
    PayCallback callback;
    private PageState payInfo;

    public PayOrderHandler(Context context, PayCallback callback, PageState payInfo)
    {
        this.context = context;
        this.payInfo = payInfo;
        this.callback = callback;
    }

    final void notifySuccess()
    {
        // Code 103 here and 104 in notifyCancel reach the PayResult through PageState.getStart.
        payInfo.setStart(103);
        if (callback != null)
        {
            callback.onPayFinished(payInfo, "订单完成");
        }
    }

    final void notifyCancel()
    {
        payInfo.setStart(104);
        if (callback != null)
        {
            callback.onPayFinished(payInfo, "订单取消");
        }
    }

    /**
     * 完成订单
     */
    private void finishOrder()
    {
        notifySuccess();

    }

    /**
     * 调用支付宝支付接口
     */
    final void startAlipay()
    {
        // The Alipay call runs on its own thread; its result returns to the UI thread through
        // AlipayResultTask.
        new AlipayThread(this).start();
    }

    /**
     * 打开网页支付
     */
    final void openWebPay()
    {
        // The callback url is used as the '|'-separated blocked URL list for the page.
        String blockedUrl=orderResponse.getData().getInfo().getCallbackUrl();
        callback.reloadPayPage(orderInfo, blockedUrl);

    }

    /**
     * 提交定单
     */
    public void submitOrder(String orderId,String amount,String voucher,String payId)
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        params.put("cost", amount);
        params.put("voucher", voucher);
        params.put("payid", payId);
        // The order id becomes the PageState title, which onPayFinished passes into PayResult.
        payInfo.setTitle(orderId);
        JJYXHttpManage.getInstance().post(ApiUrls.PAY_URL, params, null, new OrderRequestListener(this));



    }
}
