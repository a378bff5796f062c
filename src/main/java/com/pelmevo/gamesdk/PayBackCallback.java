/*
 * Turns the order-status reply after a payment into a single event for the game. Both onSuccess
 * and onFailure end in finish, which dismisses the SDK loading dialog and, when a listener is set,
 * sends the event with the stored extra string under JConstant.ORDERID.
 */
package com.pelmevo.gamesdk;

import android.os.Bundle;

import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;

import org.json.JSONObject;

/**
 * Handles the order check after pay: status 2 is paid (event 4), anything else cancelled (event 5).
 */
class PayBackCallback implements ResponseCallback {
    final BaseSDK sdk;
    final String extra;

    PayBackCallback(BaseSDK sdk, String extra) {
        this.sdk = sdk;
        this.extra = extra;
    }

    @Override
    public void onSuccess(String r) {
        int status = 0;
        try {
            JSONObject json = new JSONObject(r);
            JSONObject data = json.optJSONObject("data");
            // status stays 0 unless code is 0 and data exists, so a failed, malformed or empty
            // reply reports event 5; status 2 gives event 4, status 1 gives 5.
            if (json.optInt("code", -1) == 0 && data != null) status = data.optInt("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish(status == 2 ? 4 : 5);
    }

    @Override
    public void onFailure(String r) {
        sdk.toastShow(r);
        finish(5);
    }

    private void finish(int event) {
        sdk.mLoadingProgressDialog.dismiss();
        OnSDKEventListener listener = sdk.getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, extra);
            listener.onEvent(event, bundle);
        }
    }
}
