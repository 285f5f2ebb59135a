/*
 * Runnable that sends the given WaterPayReqVO through ApiRequests.payWaterElectric with the
 * activity's device id, on whatever thread runs it. It posts the raw reply to the activity's
 * handler as what 2, the value SignatureResponseHandler reads as a payment reply.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.WaterPayReqVO;

class WaterPayRequestTask implements Runnable {
    final WaterEleCoalSignatureActy signatureActivity;
    /**
     * The request reference is captured at construction; reassigning the activity's payRequest
     * afterwards does not change which object is sent.
     */
    final WaterPayReqVO payRequest;

    WaterPayRequestTask(WaterEleCoalSignatureActy signatureActivity, WaterPayReqVO payRequest) {
        this.signatureActivity = signatureActivity;
        this.payRequest = payRequest;
    }

    @Override
    public void run() {
        String result = ApiRequests.payWaterElectric(payRequest, signatureActivity.deviceId);
        Message newMsg = new Message();
        newMsg.obj = result;
        newMsg.what = 2;
        signatureActivity.handler.sendMessage(newMsg);
    }
}
