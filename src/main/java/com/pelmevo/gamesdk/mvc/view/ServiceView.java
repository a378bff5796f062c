/*
 * Customer service screen built on the trl_account_web layout. It shows the WebView at once and
 * loads tousuurl from the SDK config, which SdkInitHelper.init fills from the server's init reply.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.View;
import android.webkit.WebView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.interfaces.callback.BackListener;

/**
 * 客服：打开配置的客服地址
 */
public class ServiceView extends AccountBaseView {

    public ServiceView(ContainerActivity host, final BackListener back) {
        super(host, "trl_account_web");
        // The page is shown directly, so unlike NavigationView there is no list step for back to
        // return to.
        find("wv_page_trl").setVisibility(View.VISIBLE);
        ((WebView) find("wv_page_trl")).loadUrl(PelmevoGamesApi.getInstance().getmSdkConfig().getTousuurl());
        // Back always goes to the BackListener, because this screen has no list to fall back to.
        button("btn_back_trl", v -> back.onBack());
        button("btn_close_trl", null);
    }
}
