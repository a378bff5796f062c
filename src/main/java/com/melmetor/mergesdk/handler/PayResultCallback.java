/*
 * Turns the reply to the debug pay-status query into the final PayResult. Code 0 becomes 103 with
 * the server message. Any other code, a transport failure or a parse error becomes -103, each
 * keyed by the CP order id.
 */
package com.melmetor.mergesdk.handler;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import org.json.JSONObject;

class PayResultCallback implements JJYXHttpListener {

    final PayHandler owner;
    final PayParams params;

    PayResultCallback(PayHandler owner, PayParams params) {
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
            // getInt and getString throw when code or msg is absent, so such a reply is also
            // reported as -103.
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            if (code == 0) {
                JJYXSDK.getInstance().onPayResult(new PayResult(103, params.getCporderID(), "" + msg));
            } else {
                JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), "" + msg));
            }

        } catch (Exception e) {
            JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), ""));
        }
    }
}
