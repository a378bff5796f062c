/*
 * Payment plugin contract; PLUGIN_TYPE 2 is the key under which ManifestReader stores the pay
 * class name.
 */
package com.melmetor.mergesdk.interfaces;

import com.melmetor.mergesdk.bean.PayParams;

public interface IPay extends IPlugin {

    int PLUGIN_TYPE = 2;

    /**
     * 支付
     */
    void pay(PayParams params);
}
