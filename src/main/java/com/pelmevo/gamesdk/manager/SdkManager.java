/*
 * Lazy singleton that records the latest Activity and hands it to ActivityStack as the top one.
 */
package com.pelmevo.gamesdk.manager;

import android.app.Activity;

import com.pelmevo.gamesdk.activity.ActivityStack;

/**
 * 让 ActivityStack 跟踪前台 activity
 */
public class SdkManager {
    private static SdkManager instance;
    private Activity activity;

    private SdkManager() {
    }

    /**
     * synchronized so that two threads calling first cannot create two instances.
     */
    public static synchronized SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        // 生命周期回调只注册一次
        if (this.activity == null) {
            activity.getApplication().registerActivityLifecycleCallbacks(ActivityStack.getInstance());
        }
        // Every call replaces the stored Activity, which is what lets later calls skip
        // registration.
        this.activity = activity;
        ActivityStack.getInstance().setTopActivity(activity);
    }
}
