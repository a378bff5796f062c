/*
 * Endpoint URLs are built from BASE_URL when the class initializes. The fields are not final, so
 * assigning BASE_URL later leaves the other three unchanged.
 */
package com.melmetor.mergesdk.pay.model;

public class ApiUrls {
    public static String BASE_URL = "https://api.paysdk.example";
    public static String CREATE_PAYMENT_URL = BASE_URL + "/payment/create";//订单提交接口
    public static String PAY_URL = BASE_URL + "/payment/pay";//支付接口
    public static String ORDER_QUERY_URL = BASE_URL + "/payment/orderQuery";//订单查询接口
}
