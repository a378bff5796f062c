/*
 * Set-password panel callbacks; onSubmit carries the account and the entered password.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface PasswordListener {
    void onBack();

    void onSubmit(String account, String password);

    void onClose();
}
