/*
 * Implements every IActivityCallback method with an empty body, so a subclass overrides only the
 * lifecycle hooks it needs and inherits no-ops for the rest. Adding a method to IActivityCallback
 * requires a matching empty override here, or this class no longer compiles.
 */
package com.melmetor.mergesdk.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 为IActivityCallback提供默认的空实现，实现者可覆写所需要的方法<br/>
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void attachBaseContext(Context newBase) {

    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }
}
