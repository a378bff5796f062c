/*
 * Parses the badge-count response requested by BaseSDK.refreshHint and turns the float ball's card
 * and message badges on or off to match.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.interfaces.ResponseCallback;
import com.pelmevo.gamesdk.view.floatball.FloatBallManager;

import org.json.JSONException;
import org.json.JSONObject;

class HintCallback implements ResponseCallback {
    final BaseSDK sdk;

    HintCallback(BaseSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optInt returns 0 for a missing key, so an absent count counts as no badge.
            int sumCardNum = jsonObject.optInt("sum_card_num");
            int dayCarNum = jsonObject.optInt("day_car_num");
            int msgNum = jsonObject.optInt("msg_num");
            // 有卡券时显示卡券角标，有消息时显示消息角标
            if (sumCardNum > 0 || dayCarNum > 0) {
                if (msgNum > 0) {
                    FloatBallManager.getInstance(sdk.mActivity).setHint(true, true);
                } else {
                    FloatBallManager.getInstance(sdk.mActivity).setHint(true, false);
                }
            } else if (msgNum > 0) {
                FloatBallManager.getInstance(sdk.mActivity).setHint(false, true);
            } else {
                FloatBallManager.getInstance(sdk.mActivity).setHint(false, false);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON leaves the badges unchanged, and onFailure ignores
            // failed requests entirely.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
