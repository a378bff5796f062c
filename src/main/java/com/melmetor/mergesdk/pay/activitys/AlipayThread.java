/*
 * Calls Alipay's PayTask.pay on its own thread and keeps the returned string in result. It then
 * posts AlipayResultTask to the activity's UI thread, which reads that field.
 */
package com.melmetor.mergesdk.pay.activitys;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

class AlipayThread extends Thread
{
    String result;

    final PayOrderHandler handler;

    AlipayThread(PayOrderHandler handler)
    {
        this.handler=handler;
    }

    @Override
    public void run()
    {


        PayTask alipay = new PayTask((Activity) handler.context);
        result = alipay.pay(handler.orderInfo,true);
        ((Activity)handler.context).runOnUiThread(new AlipayResultTask(this));


    }
}
