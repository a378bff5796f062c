/*
 * Two-way choice from a confirm panel, such as the logout confirmation opened from AccountView.
 */
package com.pelmevo.gamesdk.interfaces.callback;

public interface ConfirmListener {
    void onBack();

    void onConfirm();
}
