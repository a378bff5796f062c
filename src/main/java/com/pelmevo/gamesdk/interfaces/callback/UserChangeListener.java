/*
 * Change-account callbacks; onUserChanged receives the resulting user.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface UserChangeListener {
    void onClose();

    void onUserChanged(User user);

    void onBack();

    void onService();
}
