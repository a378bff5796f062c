/*
 * Handles the server's reply to PayOrderHandler.submitOrder by parsing the JSON into an
 * OrderResponse. On code 0 it routes to web pay or Alipay; otherwise it hides the loading view and
 * shows an error tip. A request failure only hides loading and shows the message. Each callback
 * use in this class is guarded by a null check.
 */
package com.melmetor.mergesdk.pay.activitys;

import com.melmetor.mergesdk.interfaces.JJYXHttpListener;
import com.melmetor.mergesdk.json.JsonUtil;

class OrderRequestListener implements JJYXHttpListener
{
    final PayOrderHandler paymentHandler;

    OrderRequestListener(PayOrderHandler paymentHandler)
    {
        this.paymentHandler = paymentHandler;
    }

    @Override
    public void fail(String message)
    {
        if(paymentHandler.callback != null) {

            paymentHandler.callback.hideLoading();

            paymentHandler.callback.showTip(message);

        }
    }

    @Override
    public void succeed(String result)
    {

        // The reply and orderInfo are kept on the handler because openWebPay and AlipayThread read
        // them from there.
        paymentHandler.orderResponse=JsonUtil.parsePayResult(result);
        // Code 0 is the only value that starts a payment; every other code ends in a tip.
        if(paymentHandler.orderResponse.code==0){



            String payType=paymentHandler.orderResponse.getData().getInfo().getPayType();
            final int payMode=paymentHandler.orderResponse.getData().getInfo().getPayMode();
            paymentHandler.orderInfo=paymentHandler.orderResponse.getData().getInfo().getOrderInfo();



            // payMode 1 wins over payType, so a web-mode order whose payType is "ali" still opens
            // the web page.
            if(payMode==1)
            {

                if(paymentHandler.callback != null) {

                    paymentHandler.callback.hideLoading();

                }
                paymentHandler.openWebPay();
                return;
            }


            // Only "ali" has a route here; with code 0, any other payType ends the method without
            // hiding loading or calling back.
            if(payType.equals("ali"))
            {

                if(paymentHandler.callback != null) {

                    paymentHandler.callback.hideLoading();

                }
                paymentHandler.startAlipay();
                return;
            }


        }else{


            if(paymentHandler.callback != null) {

                paymentHandler.callback.hideLoading();

            }

            // Codes 1 to 10 show a generic tip with the code, e.g. code 3 gives 系统错误(3). Other
            // nonzero codes, negatives included, show the server's msg.
            if(paymentHandler.orderResponse.code>0&&paymentHandler.orderResponse.code<= 10){

                if(paymentHandler.callback != null) {

                    paymentHandler.callback.showTip(String.format("系统错误(%s)",paymentHandler.orderResponse.code));


                }
                return;

            }

            if(paymentHandler.callback != null) {

                paymentHandler.callback.showTip(paymentHandler.orderResponse.msg);


            }
            return;


        }


    }

}
