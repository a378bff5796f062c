/*
 * Bind-mobile callbacks; onBound receives the user parsed from the server reply.
 */
package com.pelmevo.gamesdk.interfaces.callback;

import com.pelmevo.gamesdk.bean.User;

public interface BindListener {
    void onBack();

    void onBound(User user);

    void onChangeUser();

    void onService();
}
