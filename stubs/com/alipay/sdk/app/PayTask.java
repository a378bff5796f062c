// Stand-in for the Alipay SDK's PayTask (billing). pay() answers an Alipay "not paid" result
// (6001, user cancelled); only a test's own call to answerPaid(true) makes it answer "9000".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static Boolean paid;

    public PayTask(Activity activity) {
    }

    // For tests only: the next pay() calls answer paid ("9000") or not
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public String pay(String orderInfo, boolean showLoading) {
        if (Boolean.TRUE.equals(paid)) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
