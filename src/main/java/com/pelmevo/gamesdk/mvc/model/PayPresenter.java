/*
 * Builds the payment request from the order and deduction fields and posts it to PAY_URL, handing
 * the reply straight to the PayResultListener given at construction.
 */
package com.pelmevo.gamesdk.mvc.model;

import android.content.Context;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.mvc.view.PayResultListener;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交支付请求，服务器的回复交给 PayResultListener
 */
public class PayPresenter {
    final Context context;
    final PayResultListener listener;
    final JjPayResult payResult;

    public PayPresenter(Context context, PayResultListener listener, JjPayResult payResult) {
        this.context = context;
        this.listener = listener;
        this.payResult = payResult;
    }

    /**
     * 代金券和钱包抵扣以分为单位
     */
    public void requestPay(String orderid, String voucher, String platmoney, String voucherId, String payId) {
        // All values are sent as given, with no conversion: a 5.00 deduction must already arrive
        // as "500", and a null argument is stored as a null entry.
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("voucher", voucher);
        map.put("platmoney", platmoney);
        map.put("voucherid", voucherId);
        map.put("payid", payId);
        HttpClient.getInstance().post(ApiConstants.PAY_URL, map, null, listener);
    }
}
