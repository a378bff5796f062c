/*
 * Login panel. The host fills it through setLatestUser, setShareUser and setUsers; typed and saved
 * logins both go through login, which posts the appid, name and password and hands the reply to
 * LoginResponseCallback with a flag choosing which listener receives the user. Validate and
 * service taps go to the panel listener, close to the login listener.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.interfaces.callback.LoginListener;
import com.pelmevo.gamesdk.interfaces.callback.UserPanelListener;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录界面：账号密码登录，已保存账号列表，手机验证登录
 */
public class LoginView extends SdkView implements View.OnClickListener {
    final ContainerActivity activity;
    final LoginListener loginListener;
    final UserPanelListener panelListener;
    final View rootView;
    final EditText accountEdit;
    final EditText passwordEdit;
    final LinearLayout usersLayout;

    public LoginView(ContainerActivity activity, LoginListener loginListener, UserPanelListener panelListener) {
        this.activity = activity;
        this.loginListener = loginListener;
        this.panelListener = panelListener;
        rootView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "trl_login"), null);
        accountEdit = rootView.findViewById(ResourceUtil.getId(activity, "et_account_trl"));
        passwordEdit = rootView.findViewById(ResourceUtil.getId(activity, "et_password_trl"));
        usersLayout = rootView.findViewById(ResourceUtil.getId(activity, "ll_users_trl"));
        rootView.findViewById(ResourceUtil.getId(activity, "bt_login_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(activity, "bt_validate_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(activity, "bt_service_trl")).setOnClickListener(this);
        rootView.findViewById(ResourceUtil.getId(activity, "bt_close_trl")).setOnClickListener(this);
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * 用最近登录的用户填写账号密码（玩家已输入时不覆盖）
     */
    public void setLatestUser(User user) {
        // Skips when anything is already typed in the account field; the password is set only
        // together with the name.
        if (accountEdit.getText().length() > 0) return;
        accountEdit.setText(user.getmName());
        passwordEdit.setText(user.getmPass());
    }

    /**
     * 本机其他游戏分享的账号：账号未填写时填入
     */
    public void setShareUser(ShareUser user) {
        // Only the account is filled; the password field is left as it is.
        if (accountEdit.getText().length() == 0) accountEdit.setText(user.getName());
    }

    /**
     * 已保存的账号，点击即用该账号登录；没有保存密码的（小号、验证码登录）填入账号，密码由玩家输入
     */
    public void setUsers(List<User> users) {
        // Clears the previous entries, so each call replaces the whole list; an empty list leaves
        // none.
        usersLayout.removeAllViews();
        for (final User user : users) {
            TextView item = new TextView(activity);
            item.setText(user.getmName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An account without a saved password fills the name and clears the password
                    // field instead of sending a request.
                    if (TextUtils.isEmpty(user.getmPass())) {
                        accountEdit.setText(user.getmName());
                        passwordEdit.setText("");
                        return;
                    }
                    // saved=true routes the successful reply to panelListener.onLogin.
                    login(user.getmName(), user.getmPass(), true);
                }
            });
            usersLayout.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click; an id that matches none of them does nothing.
        if (id == ResourceUtil.getId(activity, "bt_login_trl")) {
            // The name is trimmed, but the password is sent exactly as typed, spaces included.
            String name = accountEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            // Blocks the request when either field is empty; a password of only spaces passes this
            // check.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                activity.showMessage("请输入账号和密码");
                return;
            }
            login(name, password, false);
        } else if (id == ResourceUtil.getId(activity, "bt_validate_trl")) {
            panelListener.onValidate();
        } else if (id == ResourceUtil.getId(activity, "bt_service_trl")) {
            panelListener.onService();
        } else if (id == ResourceUtil.getId(activity, "bt_close_trl")) {
            loginListener.onClose();
        }
    }

    void login(String name, String password, boolean saved) {
        Map<String, String> map = new HashMap<>();
        // appid comes from the SDK config held by PelmevoGamesApi, so that config must be set
        // before login.
        map.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        map.put("name", name);
        map.put("password", password);
        // The same password is handed to the callback so it can be kept on the resulting User.
        HttpClient.getInstance().post(ApiConstants.LOGIN_URL, map, null, new LoginResponseCallback(this, password, saved));
    }
}
