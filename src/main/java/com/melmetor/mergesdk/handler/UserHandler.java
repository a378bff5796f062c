/*
 * Implements the user side of a simulated login SDK on top of one TipDialog. Each IUser call
 * prepares the dialog for one step: login, role data, exit, logout, account center or switch. The
 * choice made in the dialog returns as a ResultCode to onResult, which reports to the SDK, updates
 * AccountStore, or calls the callback saved by the earlier call. Account creation goes through an
 * HTTP request whose UserAuthCallback fills the token field. The usingLastAccount flag decides
 * which token a successful login reports.
 */
package com.melmetor.mergesdk.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.melmetor.mergesdk.JJYXCode;
import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.InitResult;
import com.melmetor.mergesdk.bean.LogoutResult;
import com.melmetor.mergesdk.bean.UToken;
import com.melmetor.mergesdk.bean.UserExtraData;
import com.melmetor.mergesdk.event.AccountStore;
import com.melmetor.mergesdk.event.CallType;
import com.melmetor.mergesdk.event.ResultCode;
import com.melmetor.mergesdk.event.ResultListener;
import com.melmetor.mergesdk.event.TipDialog;
import com.melmetor.mergesdk.interfaces.IUser;
import com.melmetor.mergesdk.interfaces.IUserExtraCallback;
import com.melmetor.mergesdk.interfaces.IexitCallback;
import com.melmetor.mergesdk.net.JJYXHttpManage;
import com.melmetor.mergesdk.utils.DeviceUtils;
import com.melmetor.mergesdk.utils.LocalStorage;

import java.util.HashMap;
import java.util.Map;

public class UserHandler implements ResultListener, IUser {
    TipDialog dialog;
    /**
     * Token from the latest account-creation reply, written by UserAuthCallback; LOGIN_SUCCEED
     * reports it unless the previous account was chosen.
     */
    UToken token;
    /**
     * exit and submitExtraData save these callbacks, and the matching OUT_GAME and submitExtraData
     * results call them, so those results must follow the call that saved them.
     */
    IexitCallback exitCallback;
    IUserExtraCallback extraCallback;
    /**
     * Reused for the role-data text and cleared at each submitExtraData.
     */
    StringBuilder extraDataBuilder = new StringBuilder();
    /**
     * Set when the user picks the previous account and cleared at each login call; it selects the
     * token that LOGIN_SUCCEED reports.
     */
    private boolean usingLastAccount = false;

    public UserHandler() {

        Activity context = JJYXSDK.getInstance().getContext();

        dialog = new TipDialog(context);
        dialog.setResultListener(this);

        // Initialization is reported as succeeded, code 0, as soon as the handler is built, with
        // no server call.
        JJYXSDK.getInstance().onInitResult(new InitResult(0, "succeed"));
    }

    @Override
    public void onResult(ResultCode resultCode) {
        switch (resultCode) {

            case SWIT_USER:
                JJYXSDK.getInstance().onSwitchAccount("");
                break;

            case LOGIN_UP_USER:
                // Marks the previous-account path before the stored token is shown, so that the
                // later LOGIN_SUCCEED reports the stored token.
                usingLastAccount = true;
                UToken token = (UToken) LocalStorage.getInstance(JJYXSDK.getInstance().getContext(), "").getObject("token");
                if(token!=null){
                    dialog.setLastLoginText(String.format("\u4e0a\u6b21\u767b\u5f55\nuid==%s\ntoken==%s\nchannelid==%s", token.getUserID(),
                            token.getToken(), token.getChannelid()));
                } else {
                    dialog.setLastLoginText("");
                }
                // The new-account text is replaced because this path shows only the previous
                // login.
                dialog.setAccountText("");
                dialog.setCallType(CallType.LOGIN1);
                dialog.show();
                break;

            case LOGIN_SUCCEED:

                if (usingLastAccount) {
                    // Storage is read again at confirmation instead of reusing the token shown in
                    // the LOGIN_UP_USER step.
                    UToken savedToken = (UToken) LocalStorage.getInstance(JJYXSDK.getInstance().getContext(), "")
                            .getObject("token");
                    JJYXSDK.getInstance().onAuthResult(savedToken, true);
                }else{
                    // 第一次登录成功回调用户信息
                    JJYXSDK.getInstance().onAuthResult(this.token, true);
                }

                // Both login paths record the login in AccountStore after the SDK has been told.
                AccountStore.getInstance(JJYXSDK.getInstance().getContext()).onLogin();

                break;
            case LOGIN_FAIL:
                //调用SDK登录失败结果回调
                JJYXSDK.getInstance().onLoginFailResult(new UToken(JJYXCode.CODE_GET_TOKEN_FAIL1, ""));
                break;

            // A successful switch reports through onLoginResult and records a login in
            // AccountStore, without passing a token.
            case SWIT_SUCCEED:
                JJYXSDK.getInstance().onLoginResult("");
                AccountStore.getInstance(JJYXSDK.getInstance().getContext()).onLogin();
                break;
            case SWIT_FAIL:

                // A failed switch is reported with -101.
                JJYXSDK.getInstance().onLoginFailResult(new UToken(-101, ""));
                break;

            case OUTLOG_SUCCEED:
                // The logout is recorded in AccountStore before the game is told with code 0; a
                // failed logout reports -3 and leaves AccountStore unchanged.
                AccountStore.getInstance(JJYXSDK.getInstance().getContext()).onLogout();
                // 退出登陆成功
                LogoutResult logoutResult = new LogoutResult(0, "");
                JJYXSDK.getInstance().cpLogout(logoutResult);
                break;

            case OUTLOG_FAIL:
                JJYXSDK.getInstance().cpLogout(new LogoutResult(-3, ""));
                break;

            case OUT_GAME_OK:
                // Each exit outcome maps to its own JJYXCode exit result on the callback saved by
                // exit.
                exitCallback.onExitFinish(JJYXCode.CODE_APSDKExitResultCodeExitGame);
                break;
            case OUT_GAME_CANCEL:
                exitCallback.onExitFinish(JJYXCode.CODE_APSDKExitResultCodeCloseWindow);
                break;
            case OUT_GAME_FAIL:
                exitCallback.onExitFinish(JJYXCode.CODE_APSDKExitResultCodeError);
                break;

            case SDKLOGOUT:
                // Unlike OUTLOG_SUCCEED, this path calls sdkLogout rather than the game's
                // cpLogout.
                JJYXSDK.getInstance().sdkLogout();
                AccountStore.getInstance(JJYXSDK.getInstance().getContext()).onLogout();
                break;

            // Posts app id, current channel, SDK version and device id; UserAuthCallback handles
            // the reply later and reopens the dialog.
            case CREATE_USER:

                Activity context = JJYXSDK.getInstance().getContext();

                Map<String, String> hashMap = new HashMap<>();
                String appid = JJYXSDK.getInstance().getAppID();
                String channel = JJYXSDK.getInstance().getCurrChannel();

                hashMap.put("appid", appid);
                hashMap.put("channelid", channel);
                hashMap.put("data", "");
                hashMap.put("version", JJYXSDK.getInstance().getSDKVersionCode());
                hashMap.put("devid", DeviceUtils.getDeviceId(context));

                String url = JJYXSDK.getInstance().getAuthURL();
                JJYXHttpManage.getInstance().post(url, hashMap, null, new UserAuthCallback(this));

                break;


            case submitExtraData_fail:
                // Role-data outcomes go to the callback saved by the latest submitExtraData.
                extraCallback.onUserExtraCallback(JJYXCode.GAME_ROLE_FAIL);
                break;
            case submitExtraData_succeed:
                extraCallback.onUserExtraCallback(JJYXCode.GAME_ROLE_SUCCESS);
                break;

        }
    }

    @Override
    public void login() {

        // Cleared so that a plain login reports the newly created token unless the user later
        // picks the previous account.
        usingLastAccount = false;
        UToken token = (UToken) LocalStorage.getInstance(JJYXSDK.getInstance().getContext(), "").getObject("token");

        // When a previous token is stored, the LOGIN step also shows its uid, token and channel
        // id.
        if (token != null) {
            String lastLoginText = String.format("\u4e0a\u6b21\u767b\u5f55\nuid==%s\ntoken==%s\nchannelid=%s", token.getUserID(), token.getToken(), token.getChannelid());
            dialog.setContent(CallType.LOGIN, lastLoginText);

            dialog.show();
        } else {
            dialog.setContent(CallType.LOGIN, "");
            dialog.show();
        }
    }

    /**
     * Only shows the role data for confirmation and sends nothing. Each field goes on its own line
     * as name, colon and value, so dataType 2 and moneyNum 50 start the text with DataType: 2 and
     * moneyNum: 50. Null or empty strings are written as the fallback constant, so a null never
     * reaches append.
     */
    @Override
    public void submitExtraData(UserExtraData extraData, IUserExtraCallback callback) {

        extraCallback = callback;
        int dataType = extraData.getDataType();
        int moneyNum = extraData.getMoneyNum();
        long roleCreatetimer = extraData.getRoleCreatetimer();
        String roleID = extraData.getRoleID();
        String roleLevel = extraData.getRoleLevel();
        String roleName = extraData.getRoleName();
        String serverID = extraData.getServerID();
        String serverName = extraData.getServerName();
        String userId = extraData.getUserId();

        extraDataBuilder.setLength(0);

        extraDataBuilder.append("");
        extraDataBuilder.append("DataType: ").append(dataType).append("\n");
        extraDataBuilder.append("moneyNum: ").append(moneyNum).append("\n");
        extraDataBuilder.append("roleCreatetimer: ").append(roleCreatetimer).append("\n");
        extraDataBuilder.append("roleID: ").append(TextUtils.isEmpty(roleID) ? "" : roleID).append("\n");
        extraDataBuilder.append("roleLevel: ").append(TextUtils.isEmpty(roleLevel) ? "" : roleLevel).append("\n");
        extraDataBuilder.append("roleName: ").append(TextUtils.isEmpty(roleName) ? "" : roleName).append("\n");
        extraDataBuilder.append("serverID: ").append(TextUtils.isEmpty(serverID) ? "" : serverID).append("\n");
        extraDataBuilder.append("serverName: ").append(TextUtils.isEmpty(serverName) ? "" : serverName).append("\n");
        extraDataBuilder.append("userId: ").append(TextUtils.isEmpty(userId) ? "" : userId).append("\n");
        dialog.setContent(CallType.submitExtraData, extraDataBuilder.toString());
        dialog.show();
    }

    @Override
    public boolean isSupportMethod(String type) {
        return true;
    }

    @Override
    public void exit(IexitCallback callback) {
        // Saved so that the OUT_GAME results in onResult can report to it.
        exitCallback = callback;
        dialog.setCallType(CallType.OUT_GAME);
        dialog.show();
    }

    @Override
    public void logout() {
        // The logout step is offered only while the SDK holds a token; otherwise only a tip is
        // shown and no logout result is reported.
        UToken token = JJYXSDK.getInstance().getUToken();
        if (token != null) {
            dialog.setCallType(CallType.OUT_LOG);
            dialog.show();
        } else {
            JJYXSDK.getInstance().tip("");
        }
    }

    @Override
    public boolean showAccountCenter() {

        // Uses the same token guard as logout.
        UToken token = JJYXSDK.getInstance().getUToken();
        if (token != null) {
            dialog.setCallType(CallType.PERSON);
            dialog.show();
        } else {
            JJYXSDK.getInstance().tip("");
        }
        // Returns true in both branches, so the result does not tell whether the center was shown.
        return true;
    }

    @Override
    public void switchLogin() {
        // Opens the switch step without a token check; SWIT_USER, SWIT_SUCCEED or SWIT_FAIL then
        // return through onResult.
        dialog.setCallType(CallType.SWILOGIN);
        dialog.show();
    }

}
