package com.melmetor.mergesdk.pay.activitys;

import com.melmetor.mergesdk.bean.Order;

/**
 * 支付页面回调接口
 *
 */
public interface PayCallback
{
    /**
     * 加载支付页面
     *
     * @param payUrl
     */
    void loadPayPage(String payUrl, String blockedUrl);

    /**
     * 显示错误视图
     */
    void onPayFailed(String msg);

    /**
     * 隐藏等待
     */
    void hideLoading();

    /**
     * 支付完成,跳转回游戏页面
     *
     * @param pageState
     * @param msg
     */
    void onPayFinished(PageState pageState, String msg);

    /**
     * 充值过程中出现错误
     *
     * @param tip
     */
    void showTip(String tip);

    /**
     * Passes an Order received for the page to the view.
     */
    void onOrderReceived(Order order);

    /**
     * Same steps as loadPayPage; blockedUrl is split on '|' by PayCallbackAdapter.
     */
    void reloadPayPage(String url,String blockedUrl);
}
