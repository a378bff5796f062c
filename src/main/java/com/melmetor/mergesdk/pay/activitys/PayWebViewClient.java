/*
 * Watches the payment WebView for PayActivity, reading and changing that activity's loadingDialog,
 * webView and hasLoadError fields. Navigating to certain cashier and payment-result pages shows
 * the loading dialog, and finishing either of two of them dismisses it. Load errors show
 * PayActivity's error view and grey the WebView background. A blocked URL ends the web flow with
 * an order query. weixin and alipays URLs are handed to an installed app, and .apk links go to the
 * system viewer.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmetor.mergesdk.JJYXSDK;

class PayWebViewClient extends WebViewClient {
    final PayActivity activity;

    PayWebViewClient(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.contains("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")
                || url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This is the pre-API 23 error path. On later versions, the request-based overload below
        // handles errors instead, because it does not pass them to super.
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.showRequestError(description, errorCode, failingUrl);
        activity.hasLoadError = true;
        activity.loadingDialog.dismiss();
        activity.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a main-frame error fails the page; a missing image or icon leaves it as it is.
        if (!request.isForMainFrame()) return;
        // The description and code come from WebResourceError getters that need API 23. Below that
        // level, only the background, flag and dialog are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.showRequestError(error.getDescription().toString(), error.getErrorCode(),
                    request.getUrl().toString());

        }
        activity.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));

        activity.hasLoadError = true;
        activity.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; the web flow ends here and the
        // order query decides the result.
        if (activity.containsBlockedUrl(url)) {
            activity.queryOrder(activity.order.getData().getOrderid(), activity.order.getData().getCporder());
            activity.webView.destroy();
            return true;
        } else if (url.startsWith("https://zhongxin.junka.com/MSite/Cashier/WeixinQRCodePay.aspx")
                || url.startsWith("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")
                || url.startsWith("https://zhongxin.junka.com/MSite/Cashier/PayResult.aspx")
                || url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            // These pages only show the dialog. The method then goes on to the scheme checks
            // below, and an https URL falls through to the default handling.
            activity.loadingDialog.show();
        }

        // App schemes are opened with ACTION_VIEW only when resolveActivity finds a handler;
        // otherwise a tip asks for the app to be installed. Either way true is returned, so the
        // WebView never loads the scheme itself.
        if (url.startsWith("weixin") || url.startsWith("alipays")) {

            if (url.startsWith("weixin")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    JJYXSDK.getInstance().tip("请先安装微信客户端");
                }
            } else if (url.startsWith("alipays")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    JJYXSDK.getInstance().tip("请先安装支付宝客户端");
                }
            }
        } else {
            // .apk links are handed to the system with ACTION_VIEW instead of being loaded in the
            // WebView; any other URL gets the default handling.
            if (url.endsWith(".apk")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        return true;
    }
}
