package com.melmetor.mergesdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application生命周期的代理
 *
 *
 */
public interface IApplicationListener {
    /**
     * 在Application onCreate时调用
     */
    void onProxyCreate();

    /**
     * @param baseContext
     *            在Application attachBaseContext时调用
     */
    void onProxyAttachBaseContext(Context baseContext);

    /**
     * @param newConfig
     *            在Application onConfigurationChanged时调用
     */
    void onProxyConfigurationChanged(Configuration newConfig);

}
