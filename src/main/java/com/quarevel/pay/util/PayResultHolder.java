package com.quarevel.pay.util;

import android.app.Activity;

public class PayResultHolder {

    static String result = "";

    // 回调会把结果写入 result
    public static String  requestPayResult(Activity activity) {
        com.d.a.a_2 payTask = new com.d.a.a_2();
        PayResultCallback payResultCallback = new PayResultCallback();
        payTask.a(activity, payResultCallback);
        // Returns result as set by the time payTask.a returns, otherwise the previous value.
        return result ;
    }

}
