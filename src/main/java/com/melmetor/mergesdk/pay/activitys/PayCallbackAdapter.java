/*
 * Implements PayCallback by driving a PayActivity directly, through its loading dialog, web view,
 * close button and error view. Final results are reported to JJYXSDK before the activity is
 * closed. Both page-loading methods check the network first, then reset the blocked URL list, web
 * view and error flag before loading.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.os.Handler;
import android.view.View;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.Order;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.net.JJYXHttpManage;

class PayCallbackAdapter implements PayCallback {
    final PayActivity activity;

    PayCallbackAdapter(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hideLoading() {
        // Dismisses only when showing, so it can be called more than once for the same request.
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onOrderReceived(Order order) {
        activity.bindOrder(order);
        activity.showPayError(true, "");
    }

    @Override
    public void onPayFinished(PageState pageState, String msg) {
        JJYXSDK.getInstance().onPayResult(new PayResult(pageState.getStart(), pageState.getTitle(), msg));
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread
        // such as the UI thread. The activity finishes 500 ms after the result is sent.
        new Handler().postDelayed(new FinishActivityTask(this), 500);
    }

    @Override
    public void showTip(String tip) {
        JJYXSDK.getInstance().tip(tip);
    }

    @Override
    public void loadPayPage(String payUrl, String blockedUrl) {
        // With no network, only a tip is shown and the page state is left as it was.
        if (!JJYXHttpManage.isNetworkAvailable(activity.getApplicationContext())) {
            JJYXSDK.getInstance().tip("网络异常");
            return;
        }
        // split takes a regex, so the bar is escaped; e.g. "a|b" gives {"a","b"}. A null
        // blockedUrl throws here.
        activity.blockedUrls = blockedUrl.split("\\|");
        activity.initWebView();
        activity.hasLoadError = false;
        activity.webView.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(payUrl);
    }

    @Override
    public void onPayFailed(String msg) {
        activity.showPayError(false, msg);
    }

    @Override
    public void reloadPayPage(String url, String blockedUrl) {
        if (!JJYXHttpManage.isNetworkAvailable(activity.getApplicationContext())) {
            JJYXSDK.getInstance().tip("网络异常");
            return;
        }
        // Same steps as loadPayPage; openWebPay reaches the page through this method.
        activity.blockedUrls = blockedUrl.split("\\|");
        activity.initWebView();
        activity.hasLoadError = false;
        activity.webView.setVisibility(View.VISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.webView.loadUrl(url);
    }

}
