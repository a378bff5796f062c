/*
 * Declares the presenter side of the pay screen's MVP pair, accepting page URLs, error and tip
 * text, and parameter maps for order submission.
 */
package com.melmetor.mergesdk.pay.contract;

import com.melmetor.mergesdk.pay.mvp.MvpPresenter;

import java.util.Map;

public interface PayPresenter extends MvpPresenter<PayView>
{
    /**
     * 加载支付页面
     *
     * @param url
     */
    void loadPayPage(String url);

    /**
     * 显示错误视图
     */
    void onPayError(String msg);

    void showTip(String tip);

    void submitOrder(Map<String, String> params);

    void sendPayParams(Map<String, String> params);

    void openPayUrl(String payUrl);
}
