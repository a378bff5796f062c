/*
 * Payment-screen events: dismissal, a result with its message, voucher selection for an order, and
 * an order check by orderid and cporder.
 */
package com.pelmevo.gamesdk.interfaces.pay;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;

/**
 * 支付界面回调
 */
public interface PayCallback {
    void onDismiss();

    void onPayResult(JjPayResult result, String msg);

    void onSelectVoucher(Order order);

    void onCheckOrder(String orderid, String cporder);
}
