/*
 * Routes real-name verification choices. Both verification routes start PayActivity for a result
 * with request code 101 and the same enter animation. The "intent_type" extra is 20 from
 * onMobileVerify and 21 from onIdCardVerify. Closing shuts the container and sends code 20 to the
 * registered OnFcmListener.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnFcmListener;
import com.pelmevo.gamesdk.interfaces.callback.RealNameListener;
import com.pelmevo.gamesdk.utils.ResourceUtil;

class RealNameCallback implements RealNameListener {
    final ContainerActivity activity;

    RealNameCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMobileVerify() {
        // If the config's mobile flag is 0, no activity starts and a toast asks the user to verify
        // by binding an ID card; any other value takes the mobile route.
        if(PelmevoGamesApi.getInstance().getmSdkConfig().getOpenmobilereal() == 0) {
            PelmevoGamesApi.getInstance().toastShow("请通过绑定身份证进行实名认证");
        }
        else {
            Intent intent = new Intent();
            intent.putExtra("intent_type", 20);
            intent.setClass(activity, PayActivity.class);
            activity.startActivityForResult(intent, 101);
            // An exit animation of 0 means the container plays no exit animation while PayActivity
            // slides in.
            activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);

        }

    }

    @Override
    public void onIdCardVerify() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 21);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);


    }

    @Override
    public void onClose() {
        activity.closeActivity();
        // The listener is fetched after closeActivity and may be null, in which case no event is
        // sent.
        OnFcmListener onFCMListener = PelmevoGamesApi.getInstance().getmOnfcmListener();
        if (onFCMListener != null) {
            onFCMListener.onEvent(20);
        }
    }
}
