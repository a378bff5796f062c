/*
 * Declares thirteen Activity lifecycle, result, permission, context and configuration hooks with
 * the same parameters as the Activity methods, so an Activity can forward each call to an
 * implementer.
 */
package com.melmetor.mergesdk.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Activity生命周期的回调
 */
public interface IActivityCallback {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void attachBaseContext(Context newBase);

    void onNewIntent(Intent newIntent);

    void onConfigurationChanged(Configuration newConfig);
}
