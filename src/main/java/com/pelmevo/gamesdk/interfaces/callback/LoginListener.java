/*
 * Login-panel callbacks; LoginView calls onLogin only for typed-in logins, while saved-account
 * logins go to UserPanelListener.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface LoginListener {
    void onShowLogin();

    void onLogin(User user);

    void onClose();
}
