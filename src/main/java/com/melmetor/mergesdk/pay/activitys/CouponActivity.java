/*
 * Displays the coupon layout when created; its BaseActivity hooks are left empty, with both view
 * getters returning null and onRetry doing nothing.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.os.Bundle;
import android.view.View;

import com.melmetor.mergesdk.R;

public class CouponActivity extends BaseActivity {
    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merge_activity_coupon);
    }
}
