/*
 * Mirrors the Activity lifecycle callbacks one to one, each taking the Activity, alongside the
 * activity-result and permission-result callbacks, which carry no Activity.
 */
package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期
 */
public interface ActivityLifecycle {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
