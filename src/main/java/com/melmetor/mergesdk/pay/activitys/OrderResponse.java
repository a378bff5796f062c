/*
 * Parsed order reply; code 0 leads to payment, otherwise msg or the code becomes a tip.
 */
package com.melmetor.mergesdk.pay.activitys;

public class OrderResponse
{
    public int code;
    public String msg;
    private OrderData data;

    public OrderData getData()
    {
        return data;
    }

    public void setData(OrderData data)
    {
        this.data = data;
    }
}
