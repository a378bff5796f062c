/*
 * Password change screen. setData supplies the account and shows it. On submit, the account and
 * both password fields are posted to PASSWORD_URL. Once the post succeeds, listener.onSubmit gets
 * the account and the new password.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.widget.TextView;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.callback.PasswordListener;

/**
 * 设置密码：原密码 + 新密码
 */
public class SetPasswordView extends AccountBaseView {
    /**
     * Set only by setData. If setData is not called before submit, the request is sent with a null
     * name.
     */
    String account;
    int type;

    public SetPasswordView(Context context, final PasswordListener listener, ContainerActivity host) {
        super(context, "trl_account_password");
        button("btn_submit_trl", v -> {
            // The new password is read when the button is clicked and captured, so the success
            // callback reports the value that was sent even if the field changes later.
            final String password = text("et_new_password_trl");
            // Sends name, oldpassword and password. Only the success path calls onSubmit.
            post(ApiConstants.PASSWORD_URL, params("name", account, "oldpassword", text("et_old_password_trl"),
                    "password", password), data -> listener.onSubmit(account, password));
        });
        button("btn_back_trl", v -> listener.onBack());
        button("btn_close_trl", v -> listener.onClose());
    }

    /**
     * Stores the account used by the submit handler and shows it in tv_account_trl.
     */
    public void setData(String account, int type) {
        this.account = account;
        this.type = type;
        ((TextView) find("tv_account_trl")).setText(account);
    }
}
