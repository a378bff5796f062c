/*
 * Bind-mobile panel built from mobileForm that posts to BIND_URL and passes the parsed user to
 * onBound; close is hidden.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.callback.BindListener;

/**
 * 绑定手机：手机号 + 验证码
 */
public class BindView extends AccountBaseView {

    public BindView(ContainerActivity host, final BindListener bind) {
        super(host, "trl_account_mobile_code");
        // currentUser is read at construction, so its saved password carries over into the bound
        // user.
        mobileForm("绑定", ApiConstants.BIND_URL, currentUser(), bind::onBound);
        button("btn_back_trl", v -> bind.onBack());
        button("btn_close_trl", null);
        button("btn_service_trl", v -> bind.onService());
    }
}
