/*
 * Handles confirmation of the forced-offline dialog by logging out locally through LogoutCallback
 * for the stored Activity.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.view.ForcedOfflineDialog;

/**
 * 强制下线对话框的确定按钮：本地退出登录
 */
class ForcedOfflineListener implements ForcedOfflineDialog.Listener {
    final BaseSDK sdk;
    final Activity activity;

    ForcedOfflineListener(BaseSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LogoutCallback.logoutLocally(activity);
    }
}
