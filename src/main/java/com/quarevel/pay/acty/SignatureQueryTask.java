/*
 * Runnable that uploads the Base64 signature with the user id, device id and saveReq's role id
 * through ApiRequests.uploadSignature. It then posts the reply string as a what=1 message for
 * SignatureResultHandler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class SignatureQueryTask implements Runnable {

    final IllegalSignatureActy activity;

    final String imageData;

    final String userId;

    SignatureQueryTask(IllegalSignatureActy acty, String sign, String sessionKey) {
        activity = acty;
        imageData = sign;
        userId = sessionKey;
    }

    @Override
    public void run()
    {
        // saveReq must be non-null by the time this runs, since getRoleId is called on it.
        String msg = ApiRequests.uploadSignature(imageData, userId,
                activity.deviceId, activity.saveReq.getRoleId());
        Message message = new Message();
        message.obj = msg;
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
