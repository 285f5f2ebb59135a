/*
 * Runnable that calls ApiRequests.updateCashType with its stored key, type, phone, code and flag,
 * then posts the raw reply as message 20 to the activity's handler. There PayMethodHandler2
 * decrypts, checks and reports it. The call runs on whichever thread executes the task.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class PayMethodRequestTask implements Runnable {
    final ModifyPayMethodActy activity;
    final String requestKey;
    final int requestType;
    final String requestPhone;
    final String requestCode;
    final int requestFlag;

    PayMethodRequestTask(ModifyPayMethodActy activity, String requestKey, int requestType, String requestPhone, String requestCode, int requestFlag) {
        this.activity = activity;
        this.requestKey = requestKey;
        this.requestType = requestType;
        this.requestPhone = requestPhone;
        this.requestCode = requestCode;
        this.requestFlag = requestFlag;
    }

    @Override
    public void run() {
        // 调用接口，获取数据
        String serviceResponse = ApiRequests.updateCashType(this.requestKey,this.requestType,this.requestPhone,this.requestCode,requestFlag);
        Message hm = new Message();
        hm.what = 20;
        hm.obj = serviceResponse;
        this.activity.handler.sendMessage(hm);
    }
}
