/*
 * Minimal back listener for views that only need back navigation; onBack pops the top view from
 * the container activity's stack.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callback.BackListener;

class SimpleCallback implements BackListener {
    final ContainerActivity activity;

    SimpleCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.popView();
    }
}
