/*
 * Singleton entry point for payments. init selects the pay plugin declared in the manifest, or
 * PayHandler when none is, and pay routes each request by the SDK's mixed-pay flag. With the flag
 * "0", a non-default plugin first gets a server order id through createOrderId and
 * PayJsonListener, while PayHandler is called directly. Any other flag value creates a payment
 * order, and PayActivityLauncher turns its reply into the PayActivity screen. init must run before
 * pay or isSupport, which do nothing or return false until then.
 */
package com.melmetor.mergesdk.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.ManifestReader;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.handler.PayHandler;
import com.melmetor.mergesdk.interfaces.IPay;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.pay.model.ApiUrls;
import com.melmetor.mergesdk.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

public class JJYXPay
{
    private static JJYXPay instance;
    /**
     * Package-visible so that PayJsonListener can call pay on it once the order id arrives.
     */
    IPay payPlugin;

    private JJYXPay()
    {
    }

    /**
     * 创建后台订单,成功回调内调用支付插件
     *
     * @param params
     */
    private void createOrderId(PayParams params)
    {
        Map<String, String> args = new HashMap<>();
        String appId = JJYXSDK.getInstance().getAppID();
        UToken uToken = JJYXSDK.getInstance().getUToken();
        Activity context = JJYXSDK.getInstance().getContext();
        // A missing token or user id stops the request and reports code -2 with the game's order
        // id.
        if (null == uToken || TextUtils.isEmpty(uToken.getToken()) || TextUtils.isEmpty(uToken.getUserID()))
        {
            JJYXSDK.getInstance().onPayResult(new PayResult(-2, params.getCporderID(), "融合:未登录成功"));
        } else
        {
            args.put("appid", appId);
            // uid comes from the params, while the login check uses the token's own user id.
            args.put("uid", params.getUserID());
            args.put("token", uToken.getToken());
            args.put("cporder", params.getCporderID());
            args.put("sid", params.getServerId());
            args.put("amount", String.valueOf(params.getPrice()));
            args.put("item_id", params.getProductId());
            args.put("item_name", params.getProductName());
            args.put("extra", params.getExtension());
            args.put("role_id", params.getRoleId());
            args.put("plat", "0");
            args.put("devid", DeviceUtils.getDeviceId(context));
            args.put("version", JJYXSDK.getInstance().getSDKVersionCode());
            String url = JJYXSDK.getInstance().getPayURL();
            // The reply goes to PayJsonListener, which fills in the order id and extend before
            // handing the params to the plugin.
            JJYXHttpManage.getInstance().post(url, args, null, new PayJsonListener(this,params));
        }
    }

    public static JJYXPay getInstance()
    {
        if (instance == null)
        {
            instance = new JJYXPay();
        }
        return instance;
    }

    public void init()
    {
        // A null plugin from the manifest falls back to PayHandler, so right after init payPlugin
        // is non-null.
        payPlugin = (IPay) ManifestReader.getInstance().getPlugin(IPay.PLUGIN_TYPE);
        if (payPlugin == null)
        {
            payPlugin = new PayHandler();
        }
    }

    public boolean isSupport(String event)
    {
        if (payPlugin == null)
        {
            return false;
        }
        return payPlugin.isSupportMethod(event);
    }

    public void pay(final PayParams params)
    {
        if (payPlugin == null) return;
        // Set before either branch, so the SDK user id travels with the params in every route
        // below.
        params.setSdkUserID(JJYXSDK.getInstance().getSDKUserID());
        // Any value other than "0", null included, takes the payment-activity branch.
        if ("0".equals(JJYXSDK.getInstance().getIs_mixpay()))
        {
            // With the default PayHandler there is no server order step; other plugins need an
            // order id first.
            if (payPlugin != null && !(payPlugin instanceof PayHandler))
            {
                createOrderId(params);
            } else
            {
                payPlugin.pay(params);
            }
        } else
        {
            Map<String, String> args = new HashMap<>();
            String appId = JJYXSDK.getInstance().getAppID();
            UToken uToken = JJYXSDK.getInstance().getUToken();
            Activity context = JJYXSDK.getInstance().getContext();
            // Same login check as createOrderId; the argument map below matches it except for the
            // target URL and listener.
            if (null == uToken || TextUtils.isEmpty(uToken.getToken()) || TextUtils.isEmpty(uToken.getUserID()))
            {
                JJYXSDK.getInstance().onPayResult(new PayResult(-2, params.getCporderID(), "融合:未登录成功"));
            } else
            {
                args.put("appid", appId);
                args.put("uid", params.getUserID());
                args.put("token", uToken.getToken());
                args.put("cporder", params.getCporderID());
                args.put("sid", params.getServerId());
                args.put("amount", String.valueOf(params.getPrice()));
                args.put("item_id", params.getProductId());
                args.put("item_name", params.getProductName());
                args.put("extra", params.getExtension());
                args.put("role_id", params.getRoleId());
                args.put("plat", "0");
                args.put("devid", DeviceUtils.getDeviceId(context));
                args.put("version", JJYXSDK.getInstance().getSDKVersionCode());
                // A fixed create-payment URL is used here instead of the SDK's configured pay URL,
                // and PayActivityLauncher opens PayActivity on success.
                String url = ApiUrls.CREATE_PAYMENT_URL;
                JJYXHttpManage.getInstance().post(url, args, null, new PayActivityLauncher(this,params));
            }
        }
    }
}
