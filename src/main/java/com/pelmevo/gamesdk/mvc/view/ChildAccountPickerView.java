/*
 * Lists the given child accounts as buttons in list order; a tap reports that child, and close is
 * hidden.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserListener;

import java.util.List;

/**
 * 小号列表，点击一项即选择该小号
 */
public class ChildAccountPickerView extends AccountBaseView {

    public ChildAccountPickerView(Context context, List<User.ChildUser> children, final ChildUserListener listener) {
        // The layout must hold ll_items_trl, where addItem places the entries.
        super(context, "trl_account_web");
        for (final User.ChildUser child : children) addItem(child.getName(), v -> listener.onChildUserSelected(child));
        button("btn_back_trl", v -> listener.onBack());
        button("btn_close_trl", null);
    }
}
