/*
 * Holds the SDK's init outcome and login state, and runs the init request. init posts the app and
 * device fields to INIT_URL. On success it copies the server settings into the SDKConfig, marks
 * the SDK initialized and reports code 9. Any failure reports 16. report notifies the game's
 * listener first and then a one-time initCallback. The current user is kept in memory and saved
 * through DbSession.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiConstants;
import com.pelmevo.gamesdk.data.DbSession;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.network.HttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 初始化请求与登录状态
 */
public class SdkInitHelper {
    private final DbSession dbSession;
    private OnInitSdkListener initCallback;
    private boolean initialized;
    private boolean loggedIn;
    private User user;
    /**
     * 0 until the first report, then 9 after a successful init or 16 after a failed one.
     */
    private int initResult;
    /**
     * Derived from the user's fcm value in saveUser and reset by clearUser.
     */
    public boolean realNameVerified;
    public boolean isLogout;

    public SdkInitHelper(Activity activity) {
        dbSession = new DbSession(activity, new Handler(Looper.getMainLooper()));
    }

    /**
     * 向服务器请求初始化，回复的配置写入 config
     */
    public void init(final SDKConfig config, final OnInitSdkListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", config.getAppid());
        map.put("channel", config.getChannelId());
        map.put("imei", config.getIMEI());
        map.put("simulator", String.valueOf(config.getSimulator()));
        HttpClient.getInstance().post(ApiConstants.INIT_URL, map, null, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (Exception e) {
                    // A body that is not JSON is reported with status -1 and code 16.
                    report(listener, -1, 16);
                    return;
                }
                int code = json.optInt("code", -1);
                if (code != 0) {
                    // The server's own code becomes the status, so the game can see why init was
                    // refused.
                    report(listener, code, 16);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                // A reply with code 0 but no data still counts as success, and the config keeps
                // its previous values.
                if (data != null) {
                    config.setNewsurl(data.optString("newsurl"));
                    config.setTousuurl(data.optString("tousuurl"));
                    config.setGifturl(data.optString("gifturl"));
                    config.setCheckgifturl(data.optString("checkgifturl"));
                    config.setOpenmobilereal(data.optInt("openmobilereal"));
                    config.setOpensuser(data.optInt("opensuser"));
                    config.setOpenfcm(data.optInt("openfcm"));
                    config.setTpltype(data.optInt("tpltype"));
                }
                // Set before report, so a callback that calls isInitialized sees true.
                initialized = true;
                report(listener, 0, 9);
            }

            @Override
            public void onFailure(String message) {
                Logger.error("初始化失败：" + message);
                report(listener, -1, 16);
            }
        });
    }

    // 先通知游戏，再通知等待初始化的回调（只通知一次）
    private void report(OnInitSdkListener listener, int status, int code) {
        // Recorded first, so getInitResult is up to date inside both callbacks.
        initResult = code;
        if (listener != null) listener.onEvent(status, code);
        OnInitSdkListener callback = initCallback;
        // The field is cleared before the call, so the callback fires at most once, even if it
        // sets a new one. A callback set after the report is not called for the earlier result, so
        // check getInitResult as well.
        initCallback = null;
        if (callback != null) callback.onEvent(status, code);
    }

    public void setInitCallback(OnInitSdkListener callback) {
        this.initCallback = callback;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getInitResult() {
        return initResult;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Same field as isLoggedIn.
     */
    public boolean isLogin() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public User getUserInfo() {
        return user;
    }

    public User getLoginUser() {
        return user;
    }

    /**
     * A user with fcm 1 is marked verified and one with fcm 0 is not. A null user throws here
     * before anything is saved.
     */
    public void saveUser(User user) {
        this.user = user;
        realNameVerified = user.getFcm() > 0;
        dbSession.saveUser(user);
    }

    /**
     * Clears only the in-memory user and the verified flag. loggedIn and the user saved through
     * DbSession are left as they are.
     */
    public void clearUser() {
        user = null;
        realNameVerified = false;
    }

    public DbSession getDbSession() {
        return dbSession;
    }
}
