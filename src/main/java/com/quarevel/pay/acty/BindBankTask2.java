/*
 * Runnable that calls ApiRequests.sendVerifyCode with its five stored values, then posts the raw
 * reply string to the handler returned by ModifyBankCardActy.getHandler. The network call happens
 * inside run, so the thread that runs the task is the one that waits for it; only the message
 * reaches the handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

public final class BindBankTask2 implements Runnable{
    final ModifyBankCardActy	activity;
    final String requestKey;
    final String requestValue;
    final String requestSign;
    final int requestType;
    final String requestExtra;

    BindBankTask2(ModifyBankCardActy activity, String requestKey, String requestValue, String requestSign, int requestType, String requestExtra) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        this.requestSign = requestSign;
        this.requestType = requestType;
        this.requestExtra = requestExtra;
    }

    @Override
    public void run() {
        String serviceResponse = ApiRequests.sendVerifyCode(this.requestKey,this.requestValue,this.requestSign,this.requestType,this.requestExtra);
        Message hm = new Message();
        // 21 is the message code the receiving handler's switch uses for verify-code replies.
        // PayMethodSmsTask uses the same code.
        hm.what = 21;
        hm.obj = serviceResponse;
        ModifyBankCardActy.getHandler(this.activity).sendMessage(hm);
    }
}
