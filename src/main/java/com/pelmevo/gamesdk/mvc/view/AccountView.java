/*
 * Account-centre panel. The constructor fills the name and wires every button either to a listener
 * callback or to a new panel pushed onto the host, so all buttons stay visible. The bind button
 * switches behaviour on whether the user has a mobile, and the navigation button passes the
 * configured urls.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.AccountViewListener;
import com.pelmevo.gamesdk.interfaces.callback.BindListener;
import com.pelmevo.gamesdk.interfaces.callback.ChildUserListener;
import com.pelmevo.gamesdk.interfaces.callback.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号中心（点击悬浮球打开）
 */
public class AccountView extends AccountBaseView {

    public AccountView(final ContainerActivity host, final User user, final AccountViewListener nav,
                       final BindListener bind, final ChildUserListener child, final ConfirmListener logout) {
        super(host, "trl_account_center");
        ((TextView) find("tv_name_trl")).setText(user.getmName());
        // Passes the user's name and type as they were at construction, not at tap time.
        button("btn_password_trl", v -> nav.onSetPassword(user.getmName(), user.getUserType()));
        button("btn_nav_trl", v -> nav.onShowNavigation(navigationItems()));
        // 已绑定手机时改为更换手机
        boolean hasMobile = !TextUtils.isEmpty(user.getMobile());
        ((TextView) find("btn_bind_trl")).setText(hasMobile ? "更换手机" : "绑定手机");
        // hasMobile is fixed at construction; binding a mobile later does not change this button
        // until the panel is rebuilt.
        button("btn_bind_trl", v -> {
            if (hasMobile) bind.onChangeUser();
            else host.pushView(new BindView(host, bind));
        });
        button("btn_child_trl", v -> host.pushView(new ChildAccountView(host, user, child)));
        button("btn_service_trl", v -> bind.onService());
        button("btn_logout_trl", v -> host.pushView(new LogoutConfirmView(host, logout)));
        button("btn_back_trl", v -> nav.onBack());
        button("btn_close_trl", v -> nav.onClose());
    }

    // 配置里已设置的资讯、客服、礼包地址
    static List<String> navigationItems() {
        // Collects getNewsurl, getTousuurl and getGifturl in that order, skipping null or empty
        // ones; with only the gift url set, the list has one element.
        SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
        List<String> items = new ArrayList<>();
        for (String url : new String[]{config.getNewsurl(), config.getTousuurl(), config.getGifturl()}) {
            if (!TextUtils.isEmpty(url)) items.add(url);
        }
        return items;
    }
}
