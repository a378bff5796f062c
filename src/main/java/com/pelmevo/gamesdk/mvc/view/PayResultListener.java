/*
 * Handles the server reply to a payment request made from a PaymentView, and changes that view's
 * fields directly. A failed or malformed reply goes to showResultOrRetry. A mini-program order
 * stores this object in WXBackactivity.mPayListener, starts the host's WXEntryActivity and sets
 * PaymentView.miniProgramLaunched. Any other successful reply loads payurl in the view's WebView.
 * onMiniProgramEnd clears the launch flag and asks the view's callback to check the order.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.WXBackactivity;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求的回复：网页支付加载支付页，小程序订单拉起微信；微信结束后查询订单
 */
public class PayResultListener implements ResponseCallback {
    /**
     * The PaymentView whose dialog, WebView, buttons and flags this listener changes.
     */
    final PaymentView view;

    public PayResultListener(PaymentView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String body) {
        // The loading dialog is dismissed before any branch, so success, error and parse failure
        // all remove it.
        view.loadingDialog.dismiss();
        try {
            JSONObject json = new JSONObject(body);
            // A reply without a code counts as -1 and takes the failure path with the server's
            // msg.
            if (json.optInt("code", -1) != 0) {
                view.showResultOrRetry(false, json.optString("msg"));
                return;
            }
            // getJSONObject throws when data is missing or is not an object. That lands in the
            // catch block and shows the generic failure message.
            JSONObject data = json.getJSONObject("data");
            if (data.optInt("isminiprogram") == 1) {
                // 与 PaymentView 相同，通过宿主的 wxapi.WXEntryActivity 拉起小程序
                Intent intent = new Intent();
                intent.setClassName(view.context, view.context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra("appid", data.optString("appid"));
                intent.putExtra("userName", data.optString("userName"));
                intent.putExtra("path", data.optString("path"));
                intent.putExtra("miniprogramType", data.optInt("miniprogramType"));
                // The listener is stored in the static field before the activity starts, so it is
                // in place by the time WXBackactivity runs.
                WXBackactivity.mPayListener = this;
                view.context.startActivity(intent);
                // The flag is set only after startActivity returns. onMiniProgramEnd resets it to
                // false.
                PaymentView.miniProgramLaunched = true;
            } else {
                // redirect 为 "a|b"，网页跳到其中之一即结束支付
                view.redirectKeywords = data.optString("redirect").split("\\|");
                view.initWebView();
                // The failure flag is cleared before the new page loads, so a failure from an
                // earlier load does not carry over to this one.
                view.webRequestFailed = false;
                view.webView.setVisibility(View.VISIBLE);
                view.closeButton.setVisibility(View.VISIBLE);
                view.webView.loadUrl(data.optString("payurl"));
            }
        } catch (JSONException e) {
            view.showResultOrRetry(false, "支付请求失败");
        }
    }

    @Override
    public void onFailure(String message) {
        view.loadingDialog.dismiss();
        view.showResultOrRetry(false, message);
    }

    /**
     * 微信未安装等小程序无法完成的情况：提示后查询订单
     */
    public void onMiniProgramEnd(String msg) {
        PaymentView.miniProgramLaunched = false;
        PelmevoGamesApi.getInstance().toastShow(msg);
        // Uses the platform order id and the game's cporder from the order held by the view.
        view.callback.onCheckOrder(view.order.getData().getOrderid(), view.order.getData().getCporder());
    }
}
