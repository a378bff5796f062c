/*
 * Builds the logout confirmation screen from the trl_account_logout layout. Confirming calls the
 * listener's onConfirm first and then closes the host ContainerActivity. Cancelling only calls
 * onBack and leaves the host open.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.interfaces.callback.ConfirmListener;

/**
 * 退出登录确认：确定后关闭账号中心，取消回到账号中心
 */
public class LogoutConfirmView extends AccountBaseView {

    public LogoutConfirmView(ContainerActivity host, final ConfirmListener listener) {
        super(host, "trl_account_logout");
        button("btn_confirm_trl", v -> {
            listener.onConfirm();
            host.closeActivity(); // 已退出登录，账号中心一并关闭
        });
        button("btn_cancel_trl", v -> listener.onBack());
    }
}
