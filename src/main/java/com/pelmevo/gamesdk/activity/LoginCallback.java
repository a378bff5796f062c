/*
 * Forwards login-screen events straight to ContainerActivity: reshow login, report a logged-in
 * user to onLoginSuccess, or close the activity.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callback.LoginListener;

class LoginCallback implements LoginListener {
    final ContainerActivity activity;

    LoginCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowLogin() {
        activity.showLoginView();
    }

    @Override
    public void onLogin(User user) {
        activity.onLoginSuccess(user);
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }

}
