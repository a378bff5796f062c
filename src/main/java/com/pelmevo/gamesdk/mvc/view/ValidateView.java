/*
 * SMS code login screen on the trl_account_mobile_code layout. When a user is given, their mobile
 * number is filled in. The mobile-code form is connected to VALIDATE_URL, and completion goes to
 * host::onLoginSuccess.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.widget.TextView;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;

/**
 * 验证码登录
 */
public class ValidateView extends AccountBaseView {

    public ValidateView(Context context, User user, final ContainerActivity host) {
        super(context, "trl_account_mobile_code");
        // A null user leaves the mobile field as the layout defines it.
        if (user != null) ((TextView) find("et_mobile_trl")).setText(user.getMobile());
        // No current user is passed, because this form logs in rather than changing an existing
        // account.
        mobileForm("登录", ApiConstants.VALIDATE_URL, null, host::onLoginSuccess);
        button("btn_back_trl", null);
        button("btn_close_trl", null);
        button("btn_service_trl", null);
    }
}
