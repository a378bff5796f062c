/*
 * Adapts CloseListener so a view's close request finishes its ContainerActivity through
 * closeActivity.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.CloseListener;

class CloseCallback implements CloseListener {
    final ContainerActivity activity;

    CloseCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }
}
