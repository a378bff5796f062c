/*
 * Handles the create-payment reply from JJYXPay's mixed-pay branch. On code 0 it copies order ids
 * between the reply and the game's params, opens PayActivity with the parsed Order and registers
 * the params with the SDK. Any other code shows a tip.
 */
package com.melmetor.mergesdk.plugin;

import android.content.Intent;

import com.melmetor.mergesdk.JJYXSDK;
import com.melmetor.mergesdk.bean.Order;
import com.melmetor.mergesdk.bean.PayParams;
import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.json.JsonUtil;
import com.melmetor.mergesdk.pay.activitys.PayActivity;

class PayActivityLauncher implements JJYXHttpListener {
    final JJYXPay pay;
    final PayParams params;

    PayActivityLauncher(JJYXPay pay, PayParams params){
        this.pay=pay;
        this.params=params;

    }

    @Override
    public void fail(String result) {
        JJYXSDK.getInstance().tip(result);
    }

    @Override
    public void succeed(String result) {
        Order order= JsonUtil.parseOrder(result);
        if(order.code==0){
            // The game's order id is copied into the order before it goes into the intent, so
            // PayActivity receives both ids.
            order.getData().setCporder(params.getCporderID());
            params.setOrderID(order.getData().getOrderid());
            Intent intent = new Intent(JJYXSDK.getInstance().getContext(),PayActivity.class);
            // The Order is passed as an extra under the key "date", so it must be Serializable or
            // Parcelable.
            intent.putExtra("date",order);
            JJYXSDK.getInstance().getContext().startActivity(intent);
            JJYXSDK.getInstance().addPayParams(params);
        }else{
            // e.g. code 5 shows 系统错误(5), while code 20 with msg "x" shows x(20).
            if(order.code>0&&order.code<= 10){
                JJYXSDK.getInstance().tip(String.format("系统错误(%s)",order.code));
            }else{
                JJYXSDK.getInstance().tip(String.format("%s(%s)",order.msg,order.code));
            }
        }
    }
}
