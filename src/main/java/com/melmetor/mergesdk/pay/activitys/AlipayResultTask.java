/*
 * Turns the raw Alipay result held by AlipayThread into a status and reports it to the
 * PayOrderHandler on the UI thread.
 */
package com.melmetor.mergesdk.pay.activitys;

import com.melmetor.mergesdk.pay.model.AlipayClient;

class AlipayResultTask implements Runnable
{
    final AlipayThread thread;
    AlipayResultTask(AlipayThread thread)
    {
        this.thread=thread;
    }

    @Override
    public void run()
    {
        AlipayClient client = new AlipayClient(thread.result);
        client.prepare();
        String resultStatus = client.getResultStatus();
        client.release();
        // Any other status, null included, goes to notifyCancel.
        if ("9000".equals(resultStatus))
        {
            thread.handler.notifySuccess();
            return;
        }
        thread.handler.notifyCancel();
    }
}
