package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.CloseListener;

class BackCallback implements CloseListener {
    final ContainerActivity activity;

    BackCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }
}
