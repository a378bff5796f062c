/*
 * Closes the PayActivity held by a PayCallbackAdapter; onPayFinished posts it 500 ms after
 * reporting the result.
 */
package com.melmetor.mergesdk.pay.activitys;

class FinishActivityTask implements Runnable
{
    final PayCallbackAdapter adapter;

    FinishActivityTask(PayCallbackAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        adapter.activity.finish();
    }
}
