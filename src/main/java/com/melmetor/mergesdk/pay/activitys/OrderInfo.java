/*
 * Plain holder for the payment details inside an order reply. OrderRequestListener reads it to
 * choose a payment route, and PayOrderHandler reads it to start that route.
 */
package com.melmetor.mergesdk.pay.activitys;

public class OrderInfo
{
    /**
     * Back link to the reply this info belongs to.
     */
    final OrderResponse response;
    private String appid;
    private String userName;
    private String path;
    /**
     * openWebPay hands this to reloadPayPage, which splits it on '|'.
     */
    private String callbackUrl;
    /**
     * For web pay this is the page URL that openWebPay loads through reloadPayPage; for Alipay it
     * is the string that AlipayThread passes to PayTask.pay.
     */
    private String orderInfo;
    /**
     * A value of 1 sends OrderRequestListener to web pay, and it is checked before payType.
     */
    private int payMode;
    private int miniprogramType;
    private int isminiprogram;
    /**
     * Compared with "ali" only when payMode is not 1; other values start no payment.
     */
    private String payType;

    public OrderInfo(OrderResponse response){
        this.response=response;
    }

    public int getIsminiprogram()
    {
        return isminiprogram;
    }

    public void setIsminiprogram(int isminiprogram)
    {
        this.isminiprogram = isminiprogram;
    }

    public void setAppid(String appid)
    {
        this.appid = appid;
    }

    public int getMiniprogramType()
    {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType)
    {
        this.miniprogramType = miniprogramType;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getAppid()
    {
        return appid;
    }

    public void setPayMode(int payMode)
    {
        this.payMode = payMode;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setCallbackUrl(String callbackUrl)
    {
        this.callbackUrl = callbackUrl;
    }

    public String getPath()
    {
        return path;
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

    public String getCallbackUrl()
    {
        return callbackUrl;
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
