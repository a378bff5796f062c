/*
 * Handles the order-id reply for non-default pay plugins. A zero code stores the server's order id
 * and extend on the params, registers them with the SDK and starts the plugin's payment. A nonzero
 * code, a request failure or a parse error reports a PayResult instead.
 */
package com.melmetor.mergesdk.plugin;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;

import org.json.JSONObject;

class PayJsonListener implements JJYXHttpListener {
    final JJYXPay pay;
    final PayParams params;

    PayJsonListener(JJYXPay pay, PayParams params) {
        this.pay = pay;
        this.params = params;
    }

    @Override
    public void fail(String result) {
        JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), "融合返回：" + result));
    }

    @Override
    public void succeed(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt and getString throw if code or msg is missing, which lands in the catch and
            // reports -103.
            int responeCode = jsonObject.getInt("code");
            String errorMsg = jsonObject.getString("msg");
            if (responeCode != 0) {
                JJYXSDK.getInstance().onPayResult(new PayResult(responeCode, params.getCporderID(), "融合:" + errorMsg));
                return;
            }
            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
            // optString does not throw for a missing key, unlike the getters above.
            String orderID = dataJsonObject.optString("orderid");
            String extend = dataJsonObject.optString("extend");
            params.setOrderID(orderID);
            params.setExtend(extend);
            JJYXSDK.getInstance().addPayParams(params);
            // An exception thrown by the plugin's pay is also caught below and reported as a JSON
            // parse error.
            pay.payPlugin.pay(params);
        } catch (Exception e) {
            JJYXSDK.getInstance().onPayResult(new PayResult(-103, params.getCporderID(), "融合 获取订单解析Json出错"));
        }
    }
}
