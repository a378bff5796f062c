/*
 * Turns listener event codes into toasts through the shared API instance. Code 21 shows a message
 * saying real-name verification succeeded, code 20 shows its own toast, and any other code is
 * ignored.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;

class FcmEventHandler implements OnFcmListener {
    final ContainerActivity activity;

    FcmEventHandler(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int event) {
        switch (event) {
            case 21:
                PelmevoGamesApi.getInstance().toastShow("实名认证成功");
                break;
            case 20:
                PelmevoGamesApi.getInstance().toastShow("");
                break;
        }
    }
}
