/*
 * Runnable meant for a background thread: it uploads the signature through
 * ApiRequests.uploadSignature with the activity's device id and the pay request's role id, then
 * posts the raw reply string to the activity's handler as what 1, the value
 * SignatureResponseHandler parses as an upload reply.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class SignatureVerifyTask2 implements Runnable {
    final WaterEleCoalSignatureActy signatureActivity;
    /**
     * Both strings are fixed at construction, so the upload sends the values captured when the
     * task was created.
     */
    final String tradeSign;
    final String tradeData;

    SignatureVerifyTask2(WaterEleCoalSignatureActy signatureActivity, String tradeSign, String tradeData) {
        this.signatureActivity = signatureActivity;
        this.tradeSign = tradeSign;
        this.tradeData = tradeData;
    }

    @Override
    public void run() {
        String result = ApiRequests.uploadSignature(tradeSign, tradeData, signatureActivity.deviceId, signatureActivity.payRequest.getRoleId());
        Message newMsg = new Message();
        newMsg.obj = result;
        newMsg.what = 1;
        signatureActivity.handler.sendMessage(newMsg);
    }
}
