/*
 * Launches a mini program through the WeChat SDK, using appid, userName, path and miniprogramType
 * from the intent. When the WeChat app is missing, the static mPayListener, if set, gets an
 * install prompt through onMiniProgramEnd.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.mvc.view.PayResultListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 拉起微信小程序支付，宿主的 wxapi.WXEntryActivity 继承此类
 */
public class WXBackactivity extends Activity {
    public static PayResultListener mPayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String appid = intent.getStringExtra("appid");
        // 微信回调进入时没有 appid，直接关闭
        if (appid != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
            if (api.isWXAppInstalled()) {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = intent.getStringExtra("userName");
                req.path = intent.getStringExtra("path");
                req.miniprogramType = intent.getIntExtra("miniprogramType", 0);
                api.sendReq(req);
            } else if (mPayListener != null) {
                mPayListener.onMiniProgramEnd("请先安装微信客户端");
            }
        }
        // finish runs on every path, including entry without appid, so this activity never stays
        // visible.
        finish();
    }
}
