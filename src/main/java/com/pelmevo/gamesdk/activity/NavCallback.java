/*
 * Navigation listener given to the NavigationView that ViewNavCallback pushes. Back pops the top
 * view off the activity's stack, and close shuts the activity.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.NavigationListener;

class NavCallback implements NavigationListener {
    final ContainerActivity activity;

    NavCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }

    @Override
    public void onClose() {
        activity.closeActivity();
    }
}
