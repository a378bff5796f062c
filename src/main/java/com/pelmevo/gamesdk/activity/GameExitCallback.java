/*
 * Handles the two exit-dialog choices. Each first closes the container activity and then notifies
 * the game's exit listener, if one is registered. Continuing sends code 6 at once. Exiting posts
 * an ExitDelayTask that sends code 7 500 ms later.
 */
package com.pelmevo.gamesdk.activity;

import android.os.Handler;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.callback.ExitDialogListener;

class GameExitCallback implements ExitDialogListener {
    final ContainerActivity activity;

    GameExitCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContinueGame() {
        activity.closeActivity();
        OnGameExitListener gameexitlistener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
        if (gameexitlistener != null)
            gameexitlistener.onEvent(6);
    }

    @Override
    public void onExitGame() {
        activity.closeActivity();
        OnGameExitListener gameexitlistener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread.
        if (gameexitlistener != null)
            new Handler().postDelayed(new ExitDelayTask(this, gameexitlistener), 500L);
    }
}
