/*
 * Payment plugin for the merge layer: pay passes the order and the activity given at construction
 * to the UuSDK singleton, and isSupportMethod accepts every name.
 */
package com.melteto.sdk.plugins;

import android.app.Activity;

import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.interfaces.IPay;

public class UuPay implements IPay {
    private Activity context;

    public UuPay(Activity context) {
        this.context = context;
    }

    @Override
    public void pay(PayParams data) {
        UuSDK.getInstance().onPay(this.context, data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
