/*
 * Tracks the most recently resumed activity in a lazily created singleton fed by Application
 * lifecycle callbacks. onActivityResumed records the activity, onActivityDestroyed clears it only
 * when it is the one recorded, and setTopActivity overwrites it directly; the other callbacks do
 * nothing.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录当前在前台的 activity
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static ActivityStack instance;
    private Activity topActivity;

    private ActivityStack() {
    }

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    public void setTopActivity(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing by identity keeps a newer resumed activity from being cleared when an older
        // one is destroyed later; getTopActivity may then return null.
        if (topActivity == activity) topActivity = null;
    }
}
