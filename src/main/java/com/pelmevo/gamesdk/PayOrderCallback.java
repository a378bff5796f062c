/*
 * Handles the create-order response started by PelmevoGamesApi.pay. It closes the loading dialog
 * and parses the order, then opens either the container screen or the payment screen, or shows an
 * error toast. The game's own cporder from PayData is copied onto the parsed order data before it
 * is put in the intent.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Intent;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.parser.OrderParser;
import com.pelmevo.gamesdk.interfaces.ResponseCallback;

class PayOrderCallback implements ResponseCallback {
    final PayData payData;
    final Activity activity;
    final PelmevoGamesApi api;

    PayOrderCallback(PelmevoGamesApi api, PayData payData, Activity activity) {
        this.api = api;
        this.payData = payData;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // Dismissed first on both paths; pay always creates the dialog before posting, so it is
        // non-null here.
        api.mLoadingProgressDialog.dismiss();
        Order order = OrderParser.parse(body);
        // Code 0 means the server created the order.
        if (order.code == 0) {
            order.getData().setCporder(payData.getCporder());//添加外部订单
            // When config openfcm is 1 and the order's fcm flag is 0, the container screen with
            // intent_type 19 opens instead of the payment screen.
            if (PelmevoGamesApi.mPelmevoGamesApi.getmSdkConfig().getOpenfcm() == 1 && order.getData().getFcm() == 0) {
                Intent intent = new Intent(activity, ContainerActivity.class);
                intent.putExtra("intent_type", 19);
                intent.putExtra("pay_data", order);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, PayActivity.class);
                // PayActivity receives the API through a static setter, not through the intent.
                PayActivity.setGameApi(api);
                intent.putExtra("intent_type", 5);
                intent.putExtra("pay_data", order);
                activity.startActivity(intent);
            }

        } else {
            // Codes 1 to 10 show a generic system error; for example, code 3 shows 系统错误(3). Any
            // other nonzero code, such as 42 or a negative one, shows the server message followed
            // by the code.
            if (order.code > 0 && order.code <= 10)
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("系统错误(%s)", order.code));
            else {
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("%s(%s)", order.msg, order.code));
            }
        }
    }

    @Override
    public void onFailure(String message) {
        api.mLoadingProgressDialog.dismiss();
        PelmevoGamesApi.mPelmevoGamesApi.toastShow( message);
    }
}
