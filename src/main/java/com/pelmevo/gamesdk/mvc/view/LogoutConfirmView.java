package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.interfaces.callback.ConfirmListener;

/**
 * 退出登录确认
 */
public class LogoutConfirmView extends AccountBaseView {

    public LogoutConfirmView(ContainerActivity host, final ConfirmListener listener) {
        super(host, "trl_account_logout");
        button("btn_confirm_trl", v -> listener.onConfirm());
        button("btn_cancel_trl", v -> listener.onBack());
    }
}
