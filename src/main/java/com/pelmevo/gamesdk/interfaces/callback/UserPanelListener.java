/*
 * Panel callbacks; LoginView calls onLogin when a login from the saved-account list succeeds.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserPanelListener {
    void onBack();

    void onLogin(User user);

    void onValidate();

    void onClose();

    void onService();
}
