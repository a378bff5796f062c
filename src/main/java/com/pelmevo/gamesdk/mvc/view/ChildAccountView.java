/*
 * Child-account panel. It shows the current account or child and opens ChildAccountPickerView when
 * children exist, while selectChildUser asks the server to switch, then saves the returned user,
 * notifies the game and refreshes the label.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserListener;

/**
 * 小号：显示当前小号，选择后切换游戏的用户
 */
public class ChildAccountView extends AccountBaseView {

    public ChildAccountView(final ContainerActivity host, final User user, final ChildUserListener listener) {
        super(host, "trl_account_child");
        showCurrent(user);
        button("btn_pick_trl", v -> {
            // Null and empty child lists both show a toast instead of opening the picker.
            if (user.getChildUsers() == null || user.getChildUsers().isEmpty()) toast("暂无小号");
            else host.pushView(new ChildAccountPickerView(host, user.getChildUsers(), listener));
        });
        button("btn_back_trl", v -> listener.onBack());
    }

    void showCurrent(User user) {
        // With no last child set, the label shows the main account name.
        User.ChildUser child = user.getLastChildUser();
        ((TextView) find("tv_child_trl")).setText(child == null ? "当前账号：" + user.getmName() : "当前小号：" + child.getName());
    }

    // 切换到小号，游戏收到切换账号事件 19
    public void selectChildUser(final User.ChildUser child) {
        post(ApiConstants.CHILD_URL, params("childuid", String.valueOf(child.getUid())), data -> {
            // No old user is passed, so the switched user carries no saved password.
            User user = parseUser(data, null);
            // Set before saving so the stored user remembers which child is active.
            user.setLastChildUser(child);
            PelmevoGamesApi.getInstance().getmSdkInitHelp().saveUser(user);
            OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
            // Without a registered listener the game is not told, but saving and the label update
            // still happen.
            if (listener != null) {
                Bundle bundle = new Bundle();
                // The uid is sent as text: uid 1024 becomes "1024".
                bundle.putString(JConstant.USERKEY, String.valueOf(user.getUid()));
                bundle.putString(JConstant.TOKENKEY, user.getToken());
                listener.onEvent(19, bundle);
            }
            showCurrent(user);
            toast("已切换到小号：" + child.getName());
        });
    }
}
