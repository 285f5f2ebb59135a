package com.quarevel.pay.util;

import android.app.Activity;

public class PayResultHolder {

    static String result = "";

    // 回调会把结果写入 result
    public static String  requestPayResult(Activity activity) {
        com.merchant.select.MerchantSelector payTask = new com.merchant.select.MerchantSelector();
        PayResultCallback payResultCallback = new PayResultCallback();
        payTask.select(activity, payResultCallback);
        // Returns result as set by the time payTask.select returns, otherwise the previous value.
        return result ;
    }

}
