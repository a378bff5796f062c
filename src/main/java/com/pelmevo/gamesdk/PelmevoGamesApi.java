/*
 * Singleton entry point that the game calls for init, login, logout, payment, real-name checks,
 * the float ball and role-data sync, built on the state kept in BaseSDK. Init runs in stages:
 * initSdk stores the context, config and listener, creates the helper and checks READ_PHONE_STATE.
 * Once that permission is held, either at once or after the game forwards
 * onRequestPermissionsResult to PhoneStatePermissionCallback, initsdk fills device fields into the
 * config and starts SdkInitHelper. Later calls mostly check the helper's login state, then open
 * ContainerActivity with an intent_type code or post to the server with a callback given this
 * instance.
 */
package com.pelmevo.gamesdk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.manager.SdkManager;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.utils.DeviceUtil;
import com.pelmevo.gamesdk.utils.GameDataSync;
import com.pelmevo.gamesdk.utils.PermissionUtil;
import com.pelmevo.gamesdk.utils.ResourceCopier;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.view.floatball.FloatBallManager;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.PermissionsConfirmDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏SDK接口类
 * <p>
 * 对游戏提供的SKD入口函数，游戏通过 getInstance() 获取实例来调用相关SDK API
 * </p>
 */
public class PelmevoGamesApi extends BaseSDK {


    private PelmevoGamesApi() {
    }

    /**
     * Package-visible so callback classes such as PayOrderCallback can reach the instance
     * directly.
     */
    static PelmevoGamesApi mPelmevoGamesApi;
    PermissionsConfirmDialog mPermissionsConfirmDialog;

    /**
     * Creates the single instance on first use; synchronized so that concurrent first calls cannot
     * create two.
     */
    public static synchronized PelmevoGamesApi getInstance() {
        return (mPelmevoGamesApi ==null)? (mPelmevoGamesApi =new PelmevoGamesApi()): mPelmevoGamesApi;
    }


    private void checkInitRead_Phone_State_Permissions() {
        // If the permission is already held, init continues at once; otherwise it continues when
        // the result arrives through onRequestPermissionsResult.
        if (PermissionUtil.hasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            //有读取手机状态权限
            initsdk();
        } else {
            //请求读取手机状态权限
            PermissionUtil.setResultListener(new PhoneStatePermissionCallback(this));
            // Request code 10 is the value PhoneStatePermissionCallback and its dialog listener
            // check, so the three must stay in step.
            PermissionUtil.requestPermission(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE},
                    10);
        }
    }

    private void checkAccess_Wifi_State_Permissions() {
        PermissionUtil.setResultListener(new WifiPermissionCallback(this));
        // Request code 11 is the value WifiPermissionCallback checks; a grant there also leads to
        // initsdk.
        PermissionUtil.requestPermission(mActivity, new String[]{Manifest.permission.ACCESS_WIFI_STATE},
                11);
    }

    /**
     * Used when login comes before init has finished. It relies on initSdk having stored the
     * helper and config; if they are missing, it only shows a toast. The toast uses the passed
     * activity while initsdk uses the mActivity field.
     */
    private void autoInit(Activity activity) {
        if (mSdkInitHelp == null || mSdkConfig == null || TextUtils.isEmpty(mSdkConfig.getAppid())) {
            initToastView(activity);
            toastShow("初始化参数未齐全！请重新启动游戏 或联系客服！");
            return;
        }
        // Before initsdk runs, the helper's init callback is replaced by one tied to the activity
        // that attempted login.
        mSdkInitHelp.setInitCallback(new AutoInitCallback(this,activity));
        initsdk();
    }

    /**
     * 游戏退出
     * <p>
     * 游戏SDK提供的接口，打开SDK的退出界面
     * </p>
     *
     * @param activity 当前上下文类
     * @param listener 退出监听
     */
    @Override
    public void gameExit(Activity activity, OnGameExitListener listener) {
        if (SafetyJudgment(activity)) return;
        // Stored so it can later be read through getmOnGameExitListener; intent_type 11 selects
        // the exit page.
        mOnGameExitListener = listener;
        Intent exitIntent = new Intent(activity, ContainerActivity.class);
        exitIntent.putExtra("intent_type", 11);
        activity.startActivity(exitIntent);
    }

    /**
     * 获取防沉迷状态，未登录时为"0"
     *
     * @return 防沉迷状态
     */
    public String getFcm() {
        // Needs initSdk to have run, because mSdkInitHelp is used without a null check. When
        // logged in it returns the user's fcm number as text, so fcm 1 gives "1".
        return !mSdkInitHelp.isLoggedIn() ? "0" : mSdkInitHelp.getUserInfo().getFcm() + "";
    }

    /**
     * 隐藏悬浮球
     * <p>
     * 游戏SDK提供的接口。用于隐藏游戏SDK悬浮球，需已登录
     *
     * @param activity 当前上下文
     */
    @Override
    public void hideFloatball(Activity activity) {
        if (SafetyJudgment(activity)) return;
        // Only logged-in users have a float ball to hide; otherwise the call does nothing.
        if (mSdkInitHelp.isLoggedIn()) {
            FloatBallManager.getInstance(activity).hide();
        }
    }

    /**
     * 初始化sdk，添加参数
     *
     * @param context  当前上下文类
     * @param config   初始化参数
     * @param listener 初始化回调
     */
    @Override
    public void initSdk(Activity context, SDKConfig config, OnInitSdkListener listener) {
        // A missing activity, config or appid reports event (-2, 16) and stores nothing, so the
        // SDK stays uninitialised.
        if (context == null || config == null || TextUtils.isEmpty(config.getAppid())) {
            if (listener != null) {
                listener.onEvent(-2, 16);
            }
            return;
        }
        // The order matters: the toast view must exist before initsdk can toast a denial, and
        // mSdkInitHelp must be set before the permission check can reach initsdk.
        this.mActivity = context;
        PelmevoGamesApi.mSdkConfig = config;
        this.mOnInitSdkListener = listener;
        this.mCppKey = new cppKey();
        this.mPermissionsConfirmDialog = new PermissionsConfirmDialog(mActivity);
        initToastView(context);
        SdkManager.getInstance().init(mActivity);
        this.mSdkInitHelp = new SdkInitHelper(mActivity);
        checkInitRead_Phone_State_Permissions();
    }

    /**
     * Package-visible so the permission callbacks can resume init after a grant; it checks the
     * permission again itself.
     */
    final void initsdk() {
        // 没有读取手机状态权限时报告初始化失败
        if (!PermissionUtil.hasPermission(mActivity, Manifest.permission.READ_PHONE_STATE)) {
            if (mOnInitSdkListener!=null){
                // (-4, 16) is the same event that PhoneStatePermissionCallback.onDenied reports.
                mOnInitSdkListener.onEvent(-4,16);
            }
            toastShow("手机状态权限被禁用，请在权限管理修改");
            return;
        }
        String channel = DeviceUtil.getChannel(mActivity);
        String imei = DeviceUtil.getImei(mActivity);
        // Falls back to another device identifier when the IMEI is empty.
        if (TextUtils.isEmpty(imei)) imei = DeviceUtil.getDeviceId(mActivity);
        int simulatorState = DeviceUtil.getSimulatorState(mActivity);
        // An empty channel is stored as "0".
        mSdkConfig.setChannelId(channel.equals("") ? "0" : channel);
        mSdkConfig.setIMEI(imei);
        mSdkConfig.setSimulator(simulatorState);
        // The helper receives the config only after channel, IMEI and simulator state have been
        // filled in.
        mSdkInitHelp.init(mSdkConfig, mOnInitSdkListener);
        try {
            // A failure to copy resources is only printed and is not reported as an init failure.
            ResourceCopier.copyResources(mActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity) {
        if (SafetyJudgment(activity)) return;
        // While init is unfinished, autoInit re-runs init instead of opening the login screen.
        if (mSdkInitHelp == null || !mSdkInitHelp.isInitialized()) {
            autoInit(activity);
        } else {
            // The login activity becomes mActivity, which later dialogs and float views are built
            // on.
            mActivity = activity;
            initTopHintView();
            Intent loginIntent = new Intent(activity, ContainerActivity.class);
            // A user who is known but not real-name verified gets intent_type 2; everyone else
            // gets the normal login page, type 1.
            if (mSdkInitHelp.getUserInfo() != null && !mSdkInitHelp.realNameVerified) {
                loginIntent.putExtra("intent_type", 2);
            } else {
                loginIntent.putExtra("intent_type", 1);
            }
            activity.startActivity(loginIntent);
        }
    }

    /**
     * 退出登录
     * <p>
     * 游戏SDK提供的接口，用于退出SDK登录态
     * </p>
     */
    @Override
    public void logout() {
        // Logout needs a logged-in user. The server call carries no parameters, and LogoutCallback
        // handles the response.
        if (!mSdkInitHelp.isLoggedIn()) {
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }
        HttpClient.getInstance().post(ApiConstants.LOGOUT_URL, null,
                null, new LogoutCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Both float-view managers are destroyed and nulled, so initTopHintView and
        // initBottomHintView build new ones against the next activity.
        if (SafetyJudgment(activity)) return;
        if (mTopFloatviewManager != null) {
            mTopFloatviewManager.destroy();
            mTopFloatviewManager = null;
        }
        if (mBottomFloatviewManager != null) {
            mBottomFloatviewManager.destroy();
            mBottomFloatviewManager = null;
        }
        // The float ball is hidden before it is released.
        FloatBallManager.getInstance(activity).hide();
        FloatBallManager.getInstance(activity).release();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The game must forward permission results here or the permission callbacks never fire;
        // mActivity is passed, not an activity from the caller.
        PermissionUtil.handleResult(requestCode, permissions, grantResults, mActivity);
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * openFcm 实名验证
     * <p>
     * 游戏SDK提供的接口，用于实名信息提交
     * </p>
     *
     * @param activity 当前上下文
     * @param listener 实名回调
     */
    public void openFcm(Activity activity, OnFcmListener listener) {
        if (SafetyJudgment(activity)) return;
        // An fcm above 0 counts as verified, so the real-name screen (intent_type 24) opens only
        // for logged-in users whose fcm is 0 or less.
        if (!mSdkInitHelp.isLoggedIn()) {
            mPelmevoGamesApi.toastShow("请先登录");
        } else if (mSdkInitHelp.getUserInfo().getFcm() > 0) {
            mPelmevoGamesApi.toastShow("您已完成实名认证了");
        } else {
            mOnFcmListener = listener;
            Intent i = new Intent(activity, ContainerActivity.class);
            i.putExtra("intent_type", 24);
            activity.startActivity(i);
        }
    }

    /**
     * 打开用户中心
     * <p>
     * 目前只检查传入的activity
     * </p>
     *
     * @param activity 当前上下文
     */
    @Override
    public void openUserCenter(Activity activity) {
        if (SafetyJudgment(activity)) return;
    }

    @Override
    public void pay(final Activity activity, final PayData payData) {
      if (SafetyJudgment(activity)) return;

        if (!mSdkInitHelp.isLoggedIn()) {
            mPelmevoGamesApi.toastShow("请先登录");
            return;
        }
        // Only item_name is validated; the other fields go to the server exactly as given.
        if (payData == null || TextUtils.isEmpty(payData.getItem_name())) {
            mPelmevoGamesApi.toastShow("支付参数不齐");
            return;
        }
        // The bottom float view and the loading dialog are bound to the paying activity;
        // PayOrderCallback dismisses the dialog on either result.
        mActivity = activity;
        initBottomHintView();
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingDialog(mActivity);
        }
        mLoadingProgressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("uid", payData.getUid());
        map.put("cporder", payData.getCporder());
        map.put("sid", payData.getSid());
        map.put("amount", payData.getAmount());
        map.put("item_id", payData.getItem_id());
        map.put("item_name", payData.getItem_name());
        map.put("extra", payData.getExtra());
        map.put("role_id", payData.getRole_id());
        map.put("role_name", payData.getRole_name());
        // Here the map is the second argument to post. PayOrderCallback receives payData so it can
        // copy cporder onto the parsed order.
        HttpClient.getInstance().post(ApiConstants.CREATE_ORDER_URL, map, null,
                new PayOrderCallback(this, payData, activity));
    }

    @Override
    public void reCallBack(OnSDKEventListener onSDKEventListener) {
        this.onSDKEventListener = onSDKEventListener;
    }

    /**
     * 显示悬浮球
     * <p>
     * 游戏SDK提供的接口。用于显示游戏SDK悬浮球，需已登录
     * </p>
     *
     * @param activity 当前上下文
     */
    @Override
    public void showFloatball(Activity activity) {
        if (SafetyJudgment(activity)) return;
        if (mSdkInitHelp.isLoggedIn()) {
            FloatBallManager.getInstance(activity).show();
            // After the plain show, the ball is shown again with the logged-in user's type.
            int UserType = getInstance().getmSdkInitHelp().
                    getUserInfo().getUserType();
            FloatBallManager.getInstance(activity).show(UserType);

        }
    }

    /**
     * 同步游戏角色数据
     * <p>
     * 游戏SDK提供的接口，需已登录，区服必须是正整数
     * </p>
     *
     * @param activity 当前上下文
     * @param data     游戏数据详情
     */
    @Override
    public void synchroniGameData(Activity activity, GameRoleData data) {
        if (SafetyJudgment(activity)) return;
        if (!mSdkInitHelp.isLoggedIn()) {
            return;
        }
        // Only sid is validated before GameDataSync.sync receives the whole object; a call made
        // while logged out returns without any message.
        if (!DeviceUtil.isNumeric( data.getSid())){
            mPelmevoGamesApi.toastShow("同步游戏数据时区服必须是正整数数字,请检查");
            return;
        }
        GameDataSync.sync(data);
    }


}
