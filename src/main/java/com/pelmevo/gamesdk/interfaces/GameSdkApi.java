/*
 * Core SDK entry points: initSdk and gameExit each take their own listener and reCallBack supplies
 * an OnSDKEventListener, while login, logout, pay and synchroniGameData take no listener.
 */
package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;

import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;

/**
 * SDK 基础接口
 */
public interface GameSdkApi {
    void initSdk(Activity activity, SDKConfig config, OnInitSdkListener listener);

    void login(Activity activity);

    void logout();

    void pay(Activity activity, PayData payData);

    void gameExit(Activity activity, OnGameExitListener listener);

    void reCallBack(OnSDKEventListener listener);

    void synchroniGameData(Activity activity, GameRoleData data);
}
