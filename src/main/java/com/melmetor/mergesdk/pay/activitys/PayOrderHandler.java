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

    String orderId;
    OrderResponse orderResponse;
    Context context;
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
        // The status is written to the shared PageState before the callback reads it. Success uses
        // 103 and notifyCancel uses 104.
        payInfo.setStart(103);
        // callback may be null; the status is still recorded.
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
        // Alipay's pay call blocks, so it runs off the UI thread.
        new AlipayThread(this).start();
    }

    /**
     * 打开网页支付
     */
    final void openWebPay()
    {
        String orderId = this.orderId;
        // The transaction id is used as the '|'-separated blocked URL list for the page.
        String blockedUrl=orderResponse.getData().getInfo().getTransactionId();
        callback.reloadPayPage(orderId, blockedUrl);

    }

    /**
     * 提交定单
     */
    public void submitOrder(String cporderId,String amount,String notifyUrl,String payExtra)
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", cporderId);
        params.put("cost", amount);
        params.put("voucher", notifyUrl);
        params.put("payid", payExtra);
        // The CP order id becomes the PageState title, which onPayFinished passes into PayResult.
        payInfo.setTitle(cporderId);
        JJYXHttpManage.getInstance().post(ApiUrls.PAY_URL, params, null, new OrderRequestListener(this));



    }
}
