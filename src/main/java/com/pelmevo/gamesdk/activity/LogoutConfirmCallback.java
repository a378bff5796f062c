/*
 * Answers the logout confirmation screen. onBack returns to the previous view, while onConfirm
 * runs the same local logout as LogoutCallback.logoutLocally, hiding the float ball on the game
 * activity from PelmevoGamesApi, and then pops the confirmation view.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callback.ConfirmListener;
import com.pelmevo.gamesdk.view.floatball.FloatBallManager;

class LogoutConfirmCallback implements ConfirmListener {
    final ContainerActivity activity;

    LogoutConfirmCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onConfirm() {
        if (ContainerActivity.pendingTask != null) {
            ContainerActivity.pendingTask.cancel();
            ContainerActivity.pendingTask = null;
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().isLogout = true;
        OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if (listener != null) {
            listener.onEvent(8, null);
        }
        PelmevoGamesApi.getInstance().getmSdkInitHelp().clearUser();
        FloatBallManager.getInstance(PelmevoGamesApi.getInstance().getmActivity()).hide();
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setLoggedIn(false);

        // Popping after logout shows the screen below, or closes the activity when the
        // confirmation was the only view.
        activity.popView();
    }
}
