/*
 * Gives every IJJYSDKListener callback an empty body, so a caller can subclass it and override
 * only the results it cares about. Any callback it does not override is dropped without effect.
 */
package com.melmetor.mergesdk.interfaces;

import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;

public class DefaultJJYSDKListener implements IJJYSDKListener {
    @Override
    public void onInitResult(InitResult initResult) {

    }

    @Override
    public void onLoginResult(UToken token) {

    }

    @Override
    public void onPayResult(PayResult payResult) {

    }

    @Override
    public void sdkLogout() {

    }

    @Override
    public void debugMothod(String log) {

    }

    @Override
    public void cpLogout(LogoutResult logoutResult) {

    }

    @Override
    public void onSdkSwitchAccount(UToken token) {

    }
}
