/*
 * Turns the login reply into a User and routes it: logins from the saved-account list go to the
 * panel listener, typed-in ones to the login listener. An error at any stage ends in a message on
 * the container activity.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录接口的返回：成功交给登录回调，失败显示服务器的提示
 */
class LoginResponseCallback implements ResponseCallback {
    final LoginView view;
    /**
     * Kept because the reply carries no password; it is stored on the User exactly as entered.
     */
    final String password;
    final boolean saved;

    LoginResponseCallback(LoginView view, String password, boolean saved) {
        this.view = view;
        this.password = password;
        this.saved = saved;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // optInt gives 0 when code is missing, so a reply without code counts as success and
            // then depends on data being present.
            if (json.optInt("code") != 0) {
                view.activity.showMessage(json.optString("msg"));
                return;
            }
            // getJSONObject throws when data is missing, which ends in the login-failed message.
            JSONObject data = json.getJSONObject("data");
            User user = new User(data.optString("secrect"), data.optString("name"), password,
                    data.optInt("usertype"), data.optInt("uid"), data.optString("token"), data.optInt("fcm"));
            user.setMobile(data.optString("mobile"));
            List<User.ChildUser> children = new ArrayList<>();
            JSONArray array = data.optJSONArray("childusers");
            // A missing childusers array leaves the list empty.
            for (int i = 0; array != null && i < array.length(); i++) {
                User.ChildUser child = new User.ChildUser();
                child.setUid(array.getJSONObject(i).optInt("uid"));
                child.setName(array.getJSONObject(i).optString("name"));
                children.add(child);
            }
            user.setChildUsers(children);
            if (saved) {
                view.panelListener.onLogin(user);
            } else {
                view.loginListener.onLogin(user);
            }
        } catch (JSONException e) {
            view.activity.showMessage("登录失败");
        }
    }

    @Override
    public void onFailure(String message) {
        view.activity.showMessage(message);
    }
}
