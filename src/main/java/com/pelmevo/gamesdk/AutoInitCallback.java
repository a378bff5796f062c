/*
 * Waits for an init event and, when its code is 9, resumes the deferred login on the stored
 * Activity; any other code, and the status, are ignored.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;

/**
 * 初始化前调用了登录：初始化成功后继续登录
 */
class AutoInitCallback implements OnInitSdkListener {
    final PelmevoGamesApi api;
    final Activity activity;

    AutoInitCallback(PelmevoGamesApi api, Activity activity) {
        this.api = api;
        this.activity = activity;
    }

    @Override
    public void onEvent(int status, int code) {
        if (code == 9) {
            api.login(activity);
        }
    }
}
