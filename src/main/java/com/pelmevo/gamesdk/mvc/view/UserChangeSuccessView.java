/*
 * Success screen shown after binding or changing a phone number. setAccount writes a fixed success
 * message followed by the account, and the close button reports to the CloseListener.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callback.CloseListener;

/**
 * 绑定/更换手机成功
 */
public class UserChangeSuccessView extends AccountBaseView {

    public UserChangeSuccessView(Context context, final CloseListener listener) {
        super(context, "trl_account_success");
        button("btn_close_trl", v -> listener.onClose());
    }

    /**
     * Prefixes the account with the fixed success text. Call it after construction, because the
     * constructor leaves the text view as the layout defines it.
     */
    public void setAccount(String account) {
        ((TextView) find("tv_account_trl")).setText("操作成功，当前账号：" + account);
    }
}
