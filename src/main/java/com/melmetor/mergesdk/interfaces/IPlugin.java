/*
 * Base of the plugin interfaces; isSupportMethod reports, by method name, whether a plugin
 * implements it.
 */
package com.melmetor.mergesdk.interfaces;

public interface IPlugin {

    /**
     * 插件是否支持该方法
     */
    boolean isSupportMethod(String methodName);
}
