// Stand-in for the Alipay payment task (billing): no payment service is contacted and nothing is
// ever paid. pay() answers at once with Alipay's "user cancelled" result (status 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
