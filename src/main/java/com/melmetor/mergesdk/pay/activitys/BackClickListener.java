/*
 * Forwards a view click to the owning BaseActivity's onCloseClick, which by default finishes that
 * activity.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick(v);
    }
}
