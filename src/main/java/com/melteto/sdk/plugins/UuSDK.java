/*
 * Calls go out through the on* methods, and each turns merge-layer data into a PelmevoGamesApi
 * call. Results come back in the other direction through onEvent, which maps numeric event codes
 * and Bundle values to JJYXSDK callbacks. Init starts the PelmevoGamesApi SDK and is the only
 * place this object is registered as its listener, so the results below depend on Init having run.
 * Two fields carry state between the two directions: the role-data callback saved by
 * onSubmitExtraData and the isCpLogout flag set by onLogout. Each is read when the matching event
 * arrives.
 */
package com.melteto.sdk.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melmetor.mergesdk.JJYXCode;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.SDKParams;
import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.bean.PayResult;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.interfaces.ActivityCallbackAdapter;
import com.melmetor.mergesdk.interfaces.IUserExtraCallback;
import com.melmetor.mergesdk.interfaces.IexitCallback;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton bridge from the JJYXSDK merge layer to PelmevoGamesApi. It also receives that API's
 * events through onEvent and turns them into JJYXSDK callbacks.
 */
public class UuSDK implements OnSDKEventListener {
    /**
     * UuPay and UuUser both reach this one object through getInstance, so the fields below are
     * shared between them.
     */
    private static UuSDK sdk;
    /**
     * Holds the callback from the most recent onSubmitExtraData. Each call replaces it, and events
     * 17 and 18 report to whichever callback is stored at that moment.
     */
    IUserExtraCallback userCallback;
    /**
     * True from onLogout until the next event 8. That event uses it to tell whether onLogout came
     * first, then clears it.
     */
    boolean isCpLogout;
    private String mOrderID;

    private UuSDK() {
    }

    /**
     * Creates the instance on the first call, and later calls return that same object.
     */
    public static UuSDK getInstance() {
        if (sdk == null) {
            sdk = new UuSDK();
        }
        return sdk;
    }

    /**
     * Registers lifecycle forwarding, reads the app id, starts PelmevoGamesApi init, then
     * registers this object as its event listener.
     */
    public void Init(final Activity activity, SDKParams sdkParams) {
        // Each merge-SDK lifecycle callback goes to PelmevoGamesApi with the activity passed to
        // Init, not with any later activity.
        JJYXSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onStart() {
                super.onStart();
                PelmevoGamesApi.getInstance().onStart(activity);
            }

            @Override
            public void onResume() {
                super.onResume();
                PelmevoGamesApi.getInstance().onResume(activity);
            }

            @Override
            public void onRestart() {
                super.onRestart();
                PelmevoGamesApi.getInstance().onRestart(activity);
            }

            @Override
            public void onPause() {
                super.onPause();
                PelmevoGamesApi.getInstance().onPause(activity);
            }

            @Override
            public void onStop() {
                super.onStop();
                PelmevoGamesApi.getInstance().onStop(activity);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                PelmevoGamesApi.getInstance().onDestroy(activity);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                PelmevoGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                PelmevoGamesApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

            }
        });
        String AppID = sdkParams.getString("JJYX_PLUGIN_APPID");
        JJYXSDK.getInstance().debugMothod("sdk获取到AppID==" + AppID);
        PelmevoGamesApi.getInstance().initSdk(activity, new SDKConfig(AppID), new OnInitSdkListener() {

            @Override
            public void onEvent(int status, int code) {
                // Only codes 9 and 16 produce an init result. Code 9 always reports result code 0,
                // while code 16 passes status through as the result code. Any other code is
                // ignored, so no init result is sent for it.
                switch (code) {
                    case 9:
                        JJYXSDK.getInstance().onInitResult(new InitResult(0, "初始化成功"));
                        break;
                    case 16:
                        JJYXSDK.getInstance().onInitResult(new InitResult(status, "初始化失败"));
                        break;
                    default:
                        break;
                }
            }
        });
        // Registered after initSdk has been started. Login, logout, pay and role results all
        // depend on this registration.
        PelmevoGamesApi.getInstance().reCallBack(this);


    }

    /**
     * No result is returned here. onEvent turns event 1 into onLoginResult and event 2 into
     * onLoginFailResult.
     */
    public void onLogin(Activity activity) {

        PelmevoGamesApi.getInstance().login(activity);
    }

    /**
     * Makes the same call as onLogin. onEvent reports event 19 through onSwitchAccount.
     */
    public void onSwitchLogin(Activity activity) {
        PelmevoGamesApi.getInstance().login(activity);
    }

    public void onLogout() {
        // The flag is set before logout, so the next event 8 reports cpLogout with code 0 instead
        // of sdkLogout.
        isCpLogout = true;
        PelmevoGamesApi.getInstance().logout();
    }

    public void onSubmitExtraData(final Activity activity, UserExtraData extraData, IUserExtraCallback userCallback) {
        // A null, empty or non-numeric role level is sent as 0. It is read as decimal, so "010"
        // gives 10.
        int RoleLevel = 0;
        if (extraData.getRoleLevel() != null && !extraData.getRoleLevel().isEmpty()) {
            try {
                RoleLevel = Integer.parseInt(extraData.getRoleLevel());
            } catch (NumberFormatException e) {
                // sent as 0
            }
        }
        // Saved before synchroniGameData, so an event 17 or 18 raised during that call still finds
        // this callback.
        this.userCallback = userCallback;
        GameRoleData gameRoleData = new GameRoleData();
        gameRoleData.setUid(extraData.getSdkUserId());
        gameRoleData.setSid(extraData.getServerID());
        gameRoleData.setSname(extraData.getServerName());
        gameRoleData.setRole_id(extraData.getRoleID());
        gameRoleData.setRole_name(extraData.getRoleName());
        gameRoleData.setRole_level(RoleLevel);
        // The create time is passed through as given; only the level is converted above.
        gameRoleData.setRole_ctime(extraData.getRoleCreatetimer());
        PelmevoGamesApi.getInstance().synchroniGameData(activity, gameRoleData);
    }

    public void onExit(final Activity activity, final IexitCallback eCallback) {
        PelmevoGamesApi.getInstance().gameExit(activity, new OnGameExitListener() {
            @Override
            public void onEvent(int type) {
                // Type 6 reaches eCallback as CloseWindow and type 7 as ExitGame. Any other type
                // leaves eCallback uncalled.
                switch (type) {
                    case 6:
                        eCallback.onExitFinish(JJYXCode.CODE_APSDKExitResultCodeCloseWindow);
                        break;
                    case 7:
                        eCallback.onExitFinish(JJYXCode.CODE_APSDKExitResultCodeExitGame);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void onPay(final Activity activity, PayParams data) {
        PayData payData = new PayData();
        payData.setUid(data.getSdkUserID());
        // The merge layer's getOrderID value becomes the cporder field. The outcome comes back
        // through onEvent as event 4 or 5, carrying an order id from the Bundle.
        payData.setCporder(data.getOrderID());
        payData.setSid(data.getServerId());
        // The amount is sent as text in the form String.valueOf gives for the value getPrice
        // returns.
        payData.setAmount(String.valueOf(data.getPrice()));
        payData.setItem_id(data.getProductId());
        payData.setItem_name(data.getProductName());
        payData.setRole_id(data.getRoleId());
        payData.setRole_name(data.getRoleName());
        payData.setExtra(data.getExtension());
        PelmevoGamesApi.getInstance().pay(activity, payData);
    }

    @Override
    public void onEvent(int code, Bundle bundle) {
        // Any code not listed here is dropped without a callback.
        switch (code) {
            case 1:
                String uid = bundle.getString(JConstant.USERKEY);
                String token = bundle.getString(JConstant.TOKENKEY);
                String fcm = bundle.getString(JConstant.FCM);
                // Builds {"uid":...,"token":...}, so uid "42" and token "abc" give
                // {"uid":"42","token":"abc"}. org.json's put with a null value removes the key, so
                // a missing Bundle entry leaves that key out of the string.
                JSONObject jsObj = new JSONObject();
                try {
                    jsObj.put("uid", uid);
                    jsObj.put("token", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JJYXSDK.getInstance().onLoginResult(jsObj.toString());
                break;
            case 2:
                // The failure code is read from the JConstant.CODE entry, and Bundle.getInt
                // returns 0 when that key is absent.
                JJYXSDK.getInstance().onLoginFailResult(new UToken(bundle.getInt(JConstant.CODE), "登录失败"));
                break;
            case 8:
                // Example: onLogout sets the flag, then event 8 sends cpLogout(code 0) and clears
                // it. A later event 8 with no onLogout before it goes to sdkLogout.
                if(isCpLogout){
                    JJYXSDK.getInstance().cpLogout(new LogoutResult(0, ""));
                }else{
                    JJYXSDK.getInstance().sdkLogout();
                }
                isCpLogout = false;
                break;
            case 4:
                // Event 4 becomes PayResult 103 and event 5 becomes 104, each with the Bundle's
                // order id. MainActivity's onPayResult checks these same two codes.
                String tr = bundle.getString(JConstant.ORDERID);
                JJYXSDK.getInstance().onPayResult(new PayResult(103, tr));
                break;
            case 5:
                String tr2 = bundle.getString(JConstant.ORDERID);
                JJYXSDK.getInstance().onPayResult(new PayResult(104, tr2));
                break;
            case 19:
                String suid = bundle.getString(JConstant.USERKEY);
                String stoken = bundle.getString(JConstant.TOKENKEY);
                // Builds the same uid/token JSON as event 1, with the same rule for null values,
                // but sends it to onSwitchAccount.
                JSONObject jsObj2 = new JSONObject();
                try {
                    jsObj2.put("uid", suid);
                    jsObj2.put("token", stoken);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JJYXSDK.getInstance().onSwitchAccount(jsObj2.toString());
                break;
            case 17:
                // Reports to the callback saved by the latest onSubmitExtraData.
                userCallback.onUserExtraCallback(JJYXCode.GAME_ROLE_SUCCESS);
                break;
            case 18:
                userCallback.onUserExtraCallback(JJYXCode.GAME_ROLE_FAIL);
                break;

            default:
                break;
        }
    }
}
