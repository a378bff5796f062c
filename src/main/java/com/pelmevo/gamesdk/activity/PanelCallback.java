/*
 * Password listener given to SetPasswordView by ViewNavCallback. Back pops the view, submit passes
 * account and password to onPasswordSet, and close shuts the activity.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.PasswordListener;

class PanelCallback implements PasswordListener {
    final ContainerActivity activity;

    PanelCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onSubmit(String account, String password) {
        activity.onPasswordSet(account, password);
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }

}
