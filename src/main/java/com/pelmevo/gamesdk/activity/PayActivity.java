/*
 * Shows either a payment screen or one of two real-name forms, chosen by the intent_type extra,
 * with 5 as the default. The forms post their fields through HttpClient; on a verified success
 * they save the reply's fcm on the stored user and finish with RESULT_OK. The payment screen is a
 * PaymentView that calls back through PayCallback, and results reach the game through the static
 * gameApi, which setGameApi must set before start. Returning from a mini-program launch triggers
 * an order check.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.interfaces.pay.PayCallback;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.view.LoadingDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付与实名界面，按 intent_type 显示：5 支付（pay_data 为订单），20 手机号实名，21 身份证实名
 */
public class PayActivity extends Activity implements PayCallback {
    /**
     * Static so that it survives from setGameApi to onCreate; onPayResult and onCheckOrder call
     * through it.
     */
    private static PelmevoGamesApi gameApi;
    PaymentView paymentView;
    Order order;

    public static void setGameApi(PelmevoGamesApi api) {
        gameApi = api;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 20 or 21 is treated as payment, so a missing or unknown type
        // expects an Order under pay_data.
        int type = getIntent().getIntExtra("intent_type", 5);
        if (type == 20) {
            setContentView(ResourceUtil.getLayoutId(this, "trl_pay_mobile_real"));
            final EditText mobile = findViewById(ResourceUtil.getId(this, "et_pay_mobile_trl"));
            final EditText code = findViewById(ResourceUtil.getId(this, "et_pay_code_trl"));
            findViewById(ResourceUtil.getId(this, "btn_pay_sms_trl")).setOnClickListener(v ->
                    submit(ApiConstants.SMS_URL, params("mobile", mobile, null, null), false));
            findViewById(ResourceUtil.getId(this, "btn_pay_submit_trl")).setOnClickListener(v ->
                    submit(ApiConstants.MOBILE_REAL_URL, params("mobile", mobile, "code", code), true));
        } else if (type == 21) {
            setContentView(ResourceUtil.getLayoutId(this, "trl_pay_idcard_real"));
            final EditText name = findViewById(ResourceUtil.getId(this, "et_pay_name_trl"));
            final EditText idcard = findViewById(ResourceUtil.getId(this, "et_pay_idcard_trl"));
            findViewById(ResourceUtil.getId(this, "btn_pay_submit_trl")).setOnClickListener(v ->
                    submit(ApiConstants.REALNAME_URL, params("name", name, "idcard", idcard), true));
        } else {
            order = (Order) getIntent().getSerializableExtra("pay_data");
            JjPayResult result = new JjPayResult();
            // The result is prefilled with the game order number, so a later cancel reports
            // cporder and not the system orderid.
            result.setOrderid(order.getData().getCporder());
            paymentView = new PaymentView(this, this, order, new LoadingDialog(this), result);
            setContentView(paymentView.getView());
        }
    }

    private Map<String, String> params(String k1, EditText v1, String k2, EditText v2) {
        Map<String, String> map = new HashMap<>();
        map.put(k1, v1.getText().toString().trim());
        // A null second key adds just one entry, and values are trimmed, so surrounding spaces are
        // never sent.
        if (k2 != null) map.put(k2, v2.getText().toString().trim());
        return map;
    }

    /**
     * 实名成功：用户的 fcm 取自回复并保存，返回 RESULT_OK；失败显示服务器的提示
     */
    private void submit(String url, Map<String, String> map, final boolean verify) {
        HttpClient.getInstance().post(url, map, null, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (Exception e) {
                    PelmevoGamesApi.getInstance().toastShow("请求失败");
                    return;
                }
                // A non-zero code shows the server's msg, while a body that is not JSON gets a
                // generic failure toast instead.
                if (json.optInt("code", -1) != 0) {
                    PelmevoGamesApi.getInstance().toastShow(json.optString("msg"));
                } else if (!verify) {
                    PelmevoGamesApi.getInstance().toastShow("验证码已发送");
                } else {
                    SdkInitHelper helper = PelmevoGamesApi.getInstance().getmSdkInitHelp();
                    User user = helper.getUserInfo();
                    // setResult happens only here, so the caller sees RESULT_OK only after the
                    // user with the new fcm is saved.
                    user.setFcm(json.optJSONObject("data").optInt("fcm"));
                    helper.saveUser(user);
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                PelmevoGamesApi.getInstance().toastShow(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从微信小程序返回后查询订单
        if (paymentView != null && PaymentView.miniProgramLaunched) {
            PaymentView.miniProgramLaunched = false;
            onCheckOrder(order.getData().getOrderid(), order.getData().getCporder());
        }
    }

    @Override
    public void onBackPressed() {
        if (paymentView != null) {
            paymentView.onCancelPay();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismiss() {
        finish();
    }

    /**
     * 结果码 5（取消或中断）以事件 5 通知游戏，订单号为游戏订单号
     */
    @Override
    public void onPayResult(JjPayResult result, String msg) {
        gameApi.toastShow(msg);
        OnSDKEventListener listener = gameApi.getOnSDKEventListener();
        // Every result toasts and finishes, but only code 5 reaches the listener; code 5 with
        // orderid A1 sends event 5 with ORDERID A1.
        if (result.getResultCode() == 5 && listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, result.getOrderid());
            listener.onEvent(5, bundle);
        }
        finish();
    }

    @Override
    public void onSelectVoucher(Order order) {
        final List<Order.VoucherItem> list = order.getData().getVoucher().getVoucherlist();
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            // Each item shows the description and then the amount in yuan, so desc Ten off with
            // money 10.0 reads Ten off(￥10.0).
            items[i] = String.format("%s(￥%s)", list.get(i).getDesc(), list.get(i).getMoney());
        }
        new AlertDialog.Builder(this).setTitle("选择代金券").setItems(items, (dialog, which) ->
                paymentView.selectVoucher(list.get(which).getVoucherid(), list.get(which).getMoney())).show();
    }

    /**
     * 向服务器确认订单，结果以事件 4/5 通知游戏
     */
    @Override
    public void onCheckOrder(String orderid, String cporder) {
        gameApi.payBack(orderid, cporder);
        // Finishing at once means the check's outcome reaches the game only through its listener,
        // not through this screen.
        finish();
    }
}
