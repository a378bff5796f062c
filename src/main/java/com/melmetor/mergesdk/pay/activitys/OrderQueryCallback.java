/*
 * Handles the response of the order query started by PayActivity.queryOrder, and each path first
 * dismisses the activity's loading dialog. A failed request only shows the error text as a tip and
 * leaves the activity open. Any received body is turned into a PayResult for the SDK, after which
 * the activity is finished.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.os.Bundle;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback implements JJYXHttpListener {
    final PayActivity activity;
    final String orderId;
    final String cpOrder;

    OrderQueryCallback(PayActivity activity, String orderId, String cpOrder) {
        this.activity = activity;
        this.orderId = orderId;
        this.cpOrder = cpOrder;
    }

    @Override
    public void fail(String e) {
        activity.loadingDialog.dismiss();
        JJYXSDK.getInstance().tip(e);
    }

    @Override
    public void succeed(String s) {
        activity.loadingDialog.dismiss();
        try {
            JSONObject object1 = new JSONObject(s);
            // Code 0 with data.status 2 gives PayResult 103. Code 0 with any other status,
            // including a missing one since optInt yields 0, gives 104 with an empty message. A
            // nonzero code gives 104 carrying the server's msg.
            int code = object1.optInt("code");
            String msg = object1.optString("msg");
            if (code == 0) {
                JSONObject object2 = object1.getJSONObject("data");
                int status = object2.optInt("status");
                Bundle bundle = new Bundle();
                bundle.putString("orderid", orderId);
                if (status == 2) {
                    JJYXSDK.getInstance().onPayResult(new PayResult(103,cpOrder,""));
                } else {
                    JJYXSDK.getInstance().onPayResult(new PayResult(104,cpOrder,""));
                }
            } else {
                JJYXSDK.getInstance().onPayResult(new PayResult(104,cpOrder,msg));
            }
            activity.finish();
        } catch (JSONException e2) {
            e2.printStackTrace();
            JJYXSDK.getInstance().onPayResult(new PayResult(104,cpOrder,""));
            activity.finish();
        }
    }
}
