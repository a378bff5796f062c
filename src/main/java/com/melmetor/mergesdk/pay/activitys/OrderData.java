/*
 * Holds the data part of an order reply: the order id and its OrderInfo, plus a link back to the
 * enclosing OrderResponse.
 */
package com.melmetor.mergesdk.pay.activitys;

public class OrderData
{
    final OrderResponse response;
    private String orderId;
    private OrderInfo info;

    public OrderData(OrderResponse response)
    {
        this.response=response;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setInfo(OrderInfo info)
    {
        this.info = info;
    }

    public OrderInfo getInfo()
    {
        return info;
    }
}
