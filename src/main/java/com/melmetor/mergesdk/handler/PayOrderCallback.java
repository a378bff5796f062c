/*
 * Handles the server reply to a PayHandler order request. A transport failure, a non-zero code or
 * an unparsable reply is reported to the SDK as a failed PayResult keyed by the CP order id. A
 * zero code instead stores the returned order id in the shared PayParams and reopens the owner's
 * dialog.
 */
package com.melmetor.mergesdk.handler;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import org.json.JSONObject;

class PayOrderCallback implements JJYXHttpListener {

    final PayHandler owner;
    final PayParams params;

    PayOrderCallback(PayHandler owner, PayParams params) {
        this.owner = owner;
        this.params = params;
    }


    @Override
    public void fail(String msg) {
        JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), "" + msg));
    }

    @Override
    public void succeed(String value) {

        try {
            JSONObject jsonObject = new JSONObject(value);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");

            if (code != 0) {
                JJYXSDK.getInstance().onPayResult(new PayResult(code, params.getCporderID(), "" + msg));
                return;
            }
            // optString yields a default instead of throwing when orderid is absent, but a missing
            // data object throws and ends in the catch with -103.
            String orderid = jsonObject.getJSONObject("data").optString("orderid");
            params.setOrderID(orderid);

            owner.dialog.setMessage("", String.format("", params.getOrderID(), params.getPrice()));
            owner.dialog.show();

        } catch (Exception e) {
            JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), ""));
        }
    }
}
