/*
 * Runnable that calls ApiRequests.sendVerifyCode with its five stored values and posts the reply
 * as message 21 to the activity's handler. PayMethodHandler2 then keeps the resend button disabled
 * on success, or resets it and reports the error. It makes the same call with the same code as
 * BindBankTask2, but targets ModifyPayMethodActy.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class PayMethodSmsTask implements Runnable {
    final ModifyPayMethodActy activity;
    final String requestKey;
    final String requestValue;
    final String requestSign;
    final int requestType;
    final String requestExtra;

    PayMethodSmsTask(ModifyPayMethodActy activity, String requestKey, String requestValue, String requestSign, int requestType, String requestExtra) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        this.requestSign = requestSign;
        this.requestType = requestType;
        this.requestExtra = requestExtra;
    }

    @Override
    public void run() {
        // 调用接口，获取数据
        String serviceResponse = ApiRequests.sendVerifyCode(this.requestKey, this.requestValue, this.requestSign, this.requestType, this.requestExtra);
        Message hm = new Message();
        hm.what = 21;
        hm.obj = serviceResponse;
        this.activity.handler.sendMessage(hm);
    }
}
