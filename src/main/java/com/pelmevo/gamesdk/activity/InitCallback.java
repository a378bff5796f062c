/*
 * Handles initialization outcomes: showing login on a reset view stack, delivering the init result
 * and closing, or retrying initialization.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.callback.InitListener;

class InitCallback implements InitListener {
    final ContainerActivity activity;

    InitCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowLogin() {
        // resetViews runs before showLoginView, so whatever it clears is gone before login
        // appears.
        activity.resetViews();
        activity.showLoginView();
    }

    @Override
    public void onInitResult() {
        activity.handleInitResult(PelmevoGamesApi.getInstance().getmSdkInitHelp().getInitResult());
        // The init result is handed to the activity before closeActivity, while the activity is
        // still open.
        activity.closeActivity();
    }

    @Override
    public void onRetry() {
        activity.retryInit();
    }
}
