/*
 * Handles the server's reply to a logout request for PelmevoGamesApi and holds a static helper
 * that tears down the local session. Code 0 runs logoutLocally on the API's activity, 401 passes
 * the message to forcedOffline, and other codes and transport failures only show a toast.
 * logoutLocally cancels the shared ContainerActivity.pendingTask, flags the init helper as logged
 * out, reports event 8 to the game listener, clears the saved user, hides the float ball and
 * lastly clears the logged-in flag.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.view.floatball.FloatBallManager;

import org.json.JSONObject;

/**
 * Handles the logout reply: code 0 logs out locally, 401 forces offline, anything else is shown.
 */
class LogoutCallback implements ResponseCallback {
    final PelmevoGamesApi api;

    LogoutCallback(PelmevoGamesApi api) {
        this.api = api;
    }

    /**
     * The same local logout as LogoutConfirmCallback.onConfirm.
     */
    static void logoutLocally(Activity activity) {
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
        FloatBallManager.getInstance(activity).hide();
        PelmevoGamesApi.getInstance().getmSdkInitHelp().setLoggedIn(false);
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A missing code becomes -1 and reaches the toast branch, while a body that is not
            // JSON throws and is only logged, with no toast.
            int code = json.optInt("code", -1);
            if (code == 0) {
                logoutLocally(api.getmActivity());
            } else if (code == 401) {
                api.forcedOffline(json.optString("msg"));
            } else {
                api.toastShow(json.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        api.toastShow(message);
    }
}
