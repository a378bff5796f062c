package com.melmetor.mergesdk.pay.activitys;

/**
 * Order details from the submission reply, read by OrderRequestListener and PayOrderHandler.
 */
public class OrderInfo
{
    final OrderResponse response;
    private String payUrl;
    private String sign;
    private String extra;
    /**
     * Used by openWebPay as the '|'-separated blocked URL list.
     */
    private String transactionId;
    /**
     * Used as the Alipay order string and, in web mode, as the first argument to reloadPayPage.
     */
    private String orderInfo;
    /**
     * Value 1 selects web pay, before payType is checked.
     */
    private int payMode;
    private int amount;
    private int status;
    /**
     * "ali" starts Alipay when payMode is not 1.
     */
    private String payType;

    public OrderInfo(OrderResponse response){
        this.response=response;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setPayUrl(String payUrl)
    {
        this.payUrl = payUrl;
    }

    public int getAmount()
    {
        return amount;
    }

    public void setAmount(int amount)
    {
        this.amount = amount;
    }

    public void setSign(String sign)
    {
        this.sign = sign;
    }

    public String getPayUrl()
    {
        return payUrl;
    }

    public void setPayMode(int payMode)
    {
        this.payMode = payMode;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public String getSign()
    {
        return sign;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setPayType(String payType)
    {
        this.payType = payType;
    }

    public int getPayMode()
    {
        return payMode;
    }

    public void setOrderInfo(String orderString)
    {
        this.orderInfo = orderString;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public String getPayType()
    {
        return payType;
    }

    public String getOrderInfo()
    {
        return orderInfo;
    }
}
