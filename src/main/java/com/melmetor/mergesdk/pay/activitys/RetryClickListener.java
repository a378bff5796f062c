/*
 * Retry handler for BaseActivity's message text: it switches the screen back to the loading state,
 * then has the subclass reload through onRetry.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity;

    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmptyState();
        activity.onRetry();
    }
}
