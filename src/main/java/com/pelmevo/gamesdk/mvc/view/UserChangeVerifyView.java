/*
 * Phone change screen on the trl_account_mobile_code layout. It connects the shared mobile-code
 * form to CHANGE_URL for the current user and reports completion through listener::onUserChanged.
 * The back, close and service buttons forward to the matching listener methods.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.callback.UserChangeListener;

/**
 * 更换手机：新手机号 + 验证码
 */
public class UserChangeVerifyView extends AccountBaseView {

    public UserChangeVerifyView(Context context, final UserChangeListener listener, ContainerActivity host) {
        super(context, "trl_account_mobile_code");
        // Unlike ValidateView, the current user is passed in, and completion goes to the change
        // listener instead of the login handler.
        mobileForm("更换", ApiConstants.CHANGE_URL, currentUser(), listener::onUserChanged);
        button("btn_back_trl", v -> listener.onBack());
        button("btn_close_trl", v -> listener.onClose());
        button("btn_service_trl", v -> listener.onService());
    }
}
