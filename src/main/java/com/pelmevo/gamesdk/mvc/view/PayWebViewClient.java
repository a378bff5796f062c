/*
 * Handles the payment WebView's events for its PaymentView, reading and changing that view's
 * fields directly. shouldOverrideUrlLoading ends the flow when a URL contains a redirect keyword,
 * raises the loading dialog for known payment pages, hands app schemes and .apk links to the
 * system, and lets the WebView load the rest. onPageFinished hides the dialog again, and the error
 * callbacks mark the load as failed.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelmevo.gamesdk.PelmevoGamesApi;

class PayWebViewClient extends WebViewClient {
    final PaymentView payView;

    PayWebViewClient(PaymentView payView) {
        this.payView = payView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the two fixed payment pages close the dialog here, matching pages that
        // shouldOverrideUrlLoading opens with the dialog; other finished pages leave it as it is.
        if (url.contains("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")
                || url.contains("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
            payView.loadingDialog.dismiss();
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        payView.showLoadError(description, errorCode, failingUrl);
        // The flag lets onCancelPay close the sheet over a visible WebView and report the request
        // as interrupted.
        payView.webRequestFailed = true;
        payView.loadingDialog.dismiss();
        payView.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));

    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a main-frame error fails the page; a missing image or icon leaves it as it is.
        if (!request.isForMainFrame()) return;
        // WebResourceError.getDescription and getErrorCode need API 23, so older devices get the
        // failed flag and grey background without the error overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            payView.showLoadError(error.getDescription().toString(), error.getErrorCode(), request.getUrl().toString());
        }
        payView.webView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        payView.webRequestFailed = true;
        payView.loadingDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true keeps the WebView from loading the URL itself; only the last branch hands
        // it back through the default, which returns false.
        boolean render_by_self = true;
        // A matching URL ends the page: the order id and cporder go to onCheckOrder and the
        // WebView is destroyed; with no callback nothing happens, yet the URL is still swallowed.
        if (payView.matchesRedirectKeyword(url)) {
            if (payView.callback != null) {
                if (payView.loadingDialog.isShowing()) {
                    payView.loadingDialog.dismiss();
                }
                payView.callback.onCheckOrder(payView.order.getData().getOrderid(), payView.order.getData().getCporder());
                payView.webView.destroy();
            }
        } else {
            if (url.startsWith("https://zhongxin.junka.com/MSite/Cashier/WeixinQRCodePay.aspx")
                    || url.startsWith("https://zhongxin.junka.com/Payment/WeiXinH5Redirect.aspx")
                    || url.startsWith("https://zhongxin.junka.com/MSite/Cashier/PayResult.aspx")
                    || url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                payView.loadingDialog.show();
            }
            if (url.startsWith("weixin")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // resolveActivity returns null when no installed app takes the scheme, so the user
                // gets an install toast instead of a failed launch.
                if (i.resolveActivity(payView.context.getPackageManager()) != null) {
                    payView.context.startActivity(i);
                } else {
                    PelmevoGamesApi.getInstance().toastShow("请先安装微信客户端");
                }

            } else if (url.startsWith("alipays")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (i.resolveActivity(payView.context.getPackageManager()) != null) {
                    payView.context.startActivity(i);
                } else {
                    PelmevoGamesApi.getInstance().toastShow("请先安装支付宝客户端");
                }
            } else if (url.endsWith(".apk")) {
                //apk 链接交给系统打开
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                payView.context.startActivity(intent);
            } else {
                render_by_self = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return render_by_self;

    }
}
