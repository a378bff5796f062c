/*
 * Declares the view side of that MVP pair: beyond MvpView, it exposes the WebView and pay
 * parameters and receives order results, completion and cancellation.
 */
package com.melmetor.mergesdk.pay.contract;

import android.webkit.WebView;

import com.melmetor.mergesdk.pay.model.PayOrder;
import com.melmetor.mergesdk.pay.mvp.MvpView;

public interface PayView extends MvpView<PayPresenter>
{

    /**
     * 支付完成,跳转回游戏页面
     *
     * @param order
     * @param msg
     */
    void onPayResult(PayOrder order, String msg);

    WebView getWebView();

    String[] getPayParams();

    void showPayPage();

    void onOrderDone();

    void onOrderCancelled();

}
