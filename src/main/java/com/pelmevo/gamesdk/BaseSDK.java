/*
 * Abstract base for the SDK entry object, holding the state that the concrete API and its callback
 * classes read: the host activity, listeners, config, float-view managers, loading dialog and a
 * custom centered toast. A subclass must set mActivity and call initToastView before toastShow can
 * display anything. The float-view managers and the loading dialog are created lazily, bound to
 * whichever activity is current at that moment. payBack and refreshHint send HTTP requests and
 * pass this instance to PayBackCallback and HintCallback, which use it to reach these fields.
 * forcedOffline builds one dialog and reuses it on later calls.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevo.gamesdk.activity.ActivityStack;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.interfaces.ActivityLifecycle;
import com.pelmevo.gamesdk.interfaces.GameFeatureApi;
import com.pelmevo.gamesdk.interfaces.GameSdkApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SdkInitHelper;
import com.pelmevo.gamesdk.utils.cppKey;
import com.pelmevo.gamesdk.view.floatview.BottomFloatviewManager;
import com.pelmevo.gamesdk.view.ForcedOfflineDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.floatview.TopFloatviewManager;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSDK implements GameSdkApi, ActivityLifecycle, GameFeatureApi {
    /**
     * Static, so every instance shares the same config; PelmevoGamesApi.initSdk assigns it, and
     * refreshHint reads it back through the singleton.
     */
    protected static SDKConfig mSdkConfig;
    protected OnSDKEventListener onSDKEventListener;
    protected Activity mActivity;
    protected OnGameExitListener mOnGameExitListener;
    protected OnFcmListener mOnFcmListener;
    protected cppKey mCppKey;
    protected TopFloatviewManager mTopFloatviewManager;
    protected BottomFloatviewManager mBottomFloatviewManager;
    protected LoadingDialog mLoadingProgressDialog;
    protected TextView mTvToast;
    protected SdkInitHelper mSdkInitHelp;
    protected OnInitSdkListener mOnInitSdkListener;
    protected Toast toast;
    ForcedOfflineDialog mForcedOfflineDialog;
    private String SDK_VER = "5.2.0";


    /**
     * Returns true when the activity is null, so callers write "if (SafetyJudgment(a)) return;".
     * The null case is only logged, not thrown.
     */
    protected boolean SafetyJudgment(Activity activity){
        if (activity==null){
            Logger.error("调起方法的activity 不可为null");
            return true;
        }
       return false;
    }

    protected void initToastView(Context context) {
        // Built once only, so later calls keep the view inflated from the first context even when
        // a different context is passed.
        if (toast != null) return;
        // The layout and view ids are looked up by name at runtime, so trl_toast and tv_toast_trl
        // must exist in the host app's resources.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "trl_toast"), null);
        mTvToast = view.findViewById(ResourceUtil.getViewId(context, "tv_toast_trl"));
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
    }

    protected void initTopHintView() {
        if (mTopFloatviewManager == null) {
            mTopFloatviewManager = new TopFloatviewManager(mActivity);
        }
    }

    protected void initBottomHintView() {
        if (mBottomFloatviewManager == null) {
            mBottomFloatviewManager = new BottomFloatviewManager(mActivity);
        }
    }

    /**
     * 强制线下
     *
     * @param message 提示语
     */
    public void forcedOffline(String message) {
        // Does nothing while no activity has been stored.
        if (mActivity != null) {
            // The dialog is built and its message set only on the first call; later calls show the
            // same dialog with the first message.
            if (mForcedOfflineDialog == null) {
                Activity activity = mActivity == null ? ActivityStack.getInstance().getTopActivity() :
                        mActivity;
                mForcedOfflineDialog = new ForcedOfflineDialog(activity);
                mForcedOfflineDialog.setMessage(message);
                mForcedOfflineDialog.setListener(new ForcedOfflineListener(this, activity));
            }
            mForcedOfflineDialog.show();
        }

    }


    /**
     * 获取当前SDK回调类
     */
    public OnSDKEventListener getOnSDKEventListener() {
        return onSDKEventListener;
    }

    public String getSDK_VER() {
        return SDK_VER;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * Unlike getmTopFloatviewManager, this getter creates the manager on demand, bound to the
     * current mActivity.
     */
    public BottomFloatviewManager getmBottomFloatviewManager() {
        if (mBottomFloatviewManager == null) {
            mBottomFloatviewManager = new BottomFloatviewManager(mActivity);
        }
        return mBottomFloatviewManager;
    }

    public cppKey getmCppKey() {
        return mCppKey;
    }

    public OnGameExitListener getmOnGameExitListener() {
        return mOnGameExitListener;
    }

    public OnFcmListener getmOnfcmListener() {
        return mOnFcmListener;
    }

    public SDKConfig getmSdkConfig() {
        return mSdkConfig;
    }

    public SdkInitHelper getmSdkInitHelp() {
        return mSdkInitHelp;
    }

    public TopFloatviewManager getmTopFloatviewManager() {
        return mTopFloatviewManager;
    }


    /**
     * 支付回调，向服务器确认订单
     *
     * @param orderId 订单号
     * @param extra   交给回调处理的附加信息
     */
    @Override
    public void payBack(final String orderId, final String extra) {
        // The dialog is shared with pay. The message is set only when the dialog is created here,
        // so a dialog first created by pay has no message.
        if (mLoadingProgressDialog == null) {
            mLoadingProgressDialog = new LoadingDialog(mActivity);
            mLoadingProgressDialog.setMessage("订单确认中");
        }
        mLoadingProgressDialog.show();
        Map<String, String> map = new HashMap<>();
        // The order id is the only query parameter; the extra string is given to PayBackCallback
        // and is not sent to the server.
        map.put("orderid", orderId);
        HttpClient.getInstance().get(ApiConstants.ORDER_CHECK_URL, map,
                null, new PayBackCallback(this,extra));
    }

    /**
     * 刷新悬浮球的卡券和消息角标
     */
    public void refreshHint() {
        Map<String, String> map = new HashMap<>();
        // The config is read through the singleton, but because mSdkConfig is static it is the
        // same object. Here the map is passed as the third argument to get, the other way round
        // from payBack.
        map.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
        HttpClient.getInstance().get(PelmevoGamesApi.getInstance().getmSdkConfig().getCheckgifturl(),
                null, map, new HintCallback(this));
    }
    public void toastShow(String Msg) {
        // Does nothing before initToastView has run. Every message overwrites the text of the
        // single shared TextView.
        if (toast != null) {
            mTvToast.setText(Msg);
            toast.show();
        }
    }
}
