/*
 * Runs a simulated payment flow behind the IPay interface. pay checks each PayParams field and
 * then does one of two things: it shows the names of the missing fields in a TipDialog, or it
 * posts an order request whose PayOrderCallback stores the server order id. Results from the
 * dialog come back to onResult. There a reported success starts a debug status query handled by
 * PayResultCallback, while failure and cancel are forwarded as PayResult codes. payParams and
 * logBuffer are shared between calls, so pay must run before onResult, and the last pay's buffer
 * decides which branch onResult takes.
 */
package com.melmetor.mergesdk.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.event.CallType;
import com.melmetor.mergesdk.event.ResultCode;
import com.melmetor.mergesdk.event.ResultListener;
import com.melmetor.mergesdk.event.TipDialog;
import com.melmetor.mergesdk.interfaces.IPay;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class PayHandler implements ResultListener, IPay {

    /**
     * Package-visible so PayOrderCallback can show the created order on it; the constructor
     * registers this handler as its listener, so the dialog's outcomes arrive in onResult.
     */
    TipDialog dialog;
    /**
     * Parameters of the latest pay call; PAY_FAIL and PAY_CANCEL read the CP order id from here,
     * so pay has to run before those results.
     */
    PayParams payParams;
    /**
     * Holds the missing-field report of the latest pay; it is reset at each pay, so it reflects
     * only that validation.
     */
    StringBuilder logBuffer;

    public PayHandler() {

        Activity context = JJYXSDK.getInstance().getContext();

        dialog = new TipDialog(context);
        dialog.setResultListener(this);

        logBuffer = new StringBuilder();
    }

    @Override
    public void onResult(ResultCode resultCode) {


        // GO_PAY and PAY_SUCCEED both look at the buffer left by the last pay, so their behaviour
        // depends on whether that validation passed.
        switch (resultCode) {
            case GO_PAY:
                // The buffer is longer than its prefix only when pay found missing fields, and
                // then only a tip is shown instead of the pay prompt.
                if (logBuffer.length() > "".length()) {
                    JJYXSDK.getInstance().tip("");
                }else{
                    dialog.setContent(CallType.PAY, "");
                    dialog.show();
                }
                break;

            case PAY_SUCCEED:

                // The status query runs only when the last validation passed, which is also the
                // only case where sendPayRequest ran and an order id could be stored.
                if (logBuffer.length() <= "".length()) {
                    //模拟查询服务器端的支付状态
                    sendDebugPayRequest(payParams);
                }
                break;

            case PAY_FAIL:
                // Failure is reported with -103 and cancel with 104, each only when a CP order id
                // is present.
                if (!TextUtils.isEmpty(payParams.getCporderID())) {
                    JJYXSDK.getInstance().onPayResult(new PayResult(-103, payParams.getCporderID(), "\u878d\u5408\u6a21\u62df\u652f\u4ed8\u9519\u8bef \u771f\u5b9e\u60c5\u51b5\u53ef\u80fd\u662f\u5176\u4ed6\u7684\u9519\u8bef\u7801"));
                }
                break;
            case PAY_CANCEL:
                if (!TextUtils.isEmpty(payParams.getCporderID())) {
                    JJYXSDK.getInstance().onPayResult(new PayResult(104, payParams.getCporderID(), ""));
                }
                break;
        }

    }

    @Override
    public boolean isSupportMethod(String type) {
        // Every method type is reported as supported.
        return true;
    }

    /**
     * Reads every field first, appends the name of each number that is zero or negative and each
     * string that is null or empty, then branches on the buffer length. For example, price 0 plus
     * an empty roleId leaves the lines price and roleId in that order, so the dialog lists them
     * and no request is sent.
     */
    @Override
    public void pay(final PayParams payParams) {

        // Stored before validation, so onResult and the debug query see these parameters even when
        // validation fails.
        this.payParams = payParams;

        int buyNum = payParams.getBuyNum();
        int coinNum = payParams.getCoinNum();
        String extension = payParams.getExtension();
        String icon = payParams.getIcon();
        String CporderID = payParams.getCporderID();
        String payNotifyUrl = payParams.getPayNotifyUrl();
        int price = payParams.getPrice();
        String productDesc = payParams.getProductDesc();
        String productId = payParams.getProductId();
        String productName = payParams.getProductName();
        String roleId = payParams.getRoleId();
        String roleLevel = payParams.getRoleLevel();
        String roleName = payParams.getRoleName();
        String serverId = payParams.getServerId();
        String serverName = payParams.getServerName();
        long time = payParams.getTime();
        String userID = payParams.getUserID();

        // Clears names left from an earlier call before the new report is built.
        logBuffer.setLength(0);

        logBuffer.append("");

        if (buyNum <= 0) {
            logBuffer.append("buyNum").append("\n");
        }

        if (coinNum <= 0) {
            logBuffer.append("coinNum").append("\n");
        }

        if (TextUtils.isEmpty(extension)) {
            logBuffer.append("extension").append("\n");
        }

        if (TextUtils.isEmpty(roleLevel)) {
            logBuffer.append("roleLevel").append("\n");
        }

        if (TextUtils.isEmpty(roleName)) {
            logBuffer.append("roleName").append("\n");
        }

        if (TextUtils.isEmpty(icon)) {
            logBuffer.append("icon").append("\n");
        }

        if (TextUtils.isEmpty(CporderID)) {
            logBuffer.append("cporderID").append("\n");
        }

        if (TextUtils.isEmpty(payNotifyUrl)) {
            logBuffer.append("payNotifyUrl").append("\n");
        }

        if (price <= 0) {
            logBuffer.append("price").append("\n");
        }

        if (TextUtils.isEmpty(productDesc)) {
            logBuffer.append("productDesc").append("\n");
        }

        if (TextUtils.isEmpty(productId)) {
            logBuffer.append("productId").append("\n");
        }

        if (TextUtils.isEmpty(productName)) {
            logBuffer.append("productName").append("\n");
        }

        if (TextUtils.isEmpty(roleId)) {
            logBuffer.append("roleId").append("\n");
        }

        if (TextUtils.isEmpty(serverId)) {
            logBuffer.append("serverId").append("\n");
        }

        if (time <= 0) {
            logBuffer.append("time").append("\n");
        }
        if (TextUtils.isEmpty(userID)) {
            logBuffer.append("userID").append("\n");
        }
        if (TextUtils.isEmpty(serverName)) {
            logBuffer.append("serverName").append("\n");
        }

        // Any appended name makes the buffer longer than its prefix; only a fully valid order
        // reaches sendPayRequest.
        if (logBuffer.length() > "".length()) {
            dialog.setMessage("" + logBuffer.toString(), "");
            dialog.show();
        } else {
            sendPayRequest(payParams);
        }
    }

    /**
     * Builds the order form from the SDK app id, device id and SDK version plus the order fields.
     * Price goes out as its decimal string under amount, so 600 becomes "600". The callback gets
     * the same PayParams so it can store the returned order id on them.
     */
    private void sendPayRequest(PayParams payParams) {
        Map<String, String> hashMap = new HashMap<>();
        String appid = JJYXSDK.getInstance().getAppID();
        Activity context = JJYXSDK.getInstance().getContext();
        hashMap.put("appid", appid);
        hashMap.put("uid", payParams.getUserID());
        hashMap.put("cporder", payParams.getCporderID());
        hashMap.put("", payParams.getServerId());
        hashMap.put("amount", String.valueOf(payParams.getPrice()));
        hashMap.put("item_id", payParams.getProductId());
        hashMap.put("role_id", payParams.getRoleId());
        hashMap.put("item_name", payParams.getProductName());
        hashMap.put("extra", payParams.getExtension());
        hashMap.put("plat", "0");
        hashMap.put("devid", DeviceUtils.getDeviceId(context));
        hashMap.put("version", JJYXSDK.getInstance().getSDKVersionCode());

        String url = JJYXSDK.getInstance().getPayURL();
        JJYXHttpManage.getInstance().post(url, hashMap, null, new PayOrderCallback(this, payParams));
    }

    /**
     * Sends only the order id that PayOrderCallback stored; PayResultCallback turns the reply into
     * the final PayResult.
     */
    private void sendDebugPayRequest(PayParams payParams) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("orderid", payParams.getOrderID());
        String url = JJYXSDK.getInstance().getDebugPayURL();
        JJYXHttpManage.getInstance().post(url, hashMap, null, new PayResultCallback(this, payParams));
    }

}
