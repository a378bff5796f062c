/*
 * User plugin for the merge layer that sends each call, together with the activity given at
 * construction, to the UuSDK singleton. Building an instance also runs UuSDK.Init with the merge
 * SDK's parameters, which starts the PelmevoGamesApi setup.
 */
package com.melteto.sdk.plugins;

import android.app.Activity;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.interfaces.IUserExtraCallback;
import com.melmetor.mergesdk.interfaces.IexitCallback;
import com.melmetor.mergesdk.interfaces.JJYXUserAdapter;
import com.melmetor.mergesdk.utils.Arrays;

public class UuUser extends JJYXUserAdapter {
    /**
     * Names checked by isSupportMethod. The five entries match the five user actions this class
     * overrides.
     */
    private String[] supportedMethods = {"login", "switchLogin", "logout", "exit", "submitExtraData"};
    Activity activity;

    public UuUser(Activity activity) {
        this.activity = activity;
        // Each construction calls Init, which reads its parameters from JJYXSDK at that moment.
        UuSDK.getInstance().Init(activity, JJYXSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        UuSDK.getInstance().onLogin(activity);
    }

    @Override
    public void switchLogin() {
        UuSDK.getInstance().onSwitchLogin(activity);
    }

    @Override
    public void logout() {
        UuSDK.getInstance().onLogout();
    }

    @Override
    public void submitExtraData(UserExtraData data, IUserExtraCallback callback) {
        UuSDK.getInstance().onSubmitExtraData(activity, data, callback);
    }

    @Override
    public void exit(IexitCallback exitCallbackListener) {
        UuSDK.getInstance().onExit(activity, exitCallbackListener);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Uses the merge library's Arrays.contain, not java.util.Arrays.
        return Arrays.contain(this.supportedMethods, methodName);
    }
}
