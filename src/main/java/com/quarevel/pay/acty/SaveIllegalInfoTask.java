/*
 * Runnable that sends the violation record to the server through ApiRequests.saveViolationOrder,
 * together with the activity's device id. It then posts the raw reply string to the activity's
 * handler as a what=2 message, which SignatureResultHandler parses.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.SaveIllegalInfoReqVO;

class SaveIllegalInfoTask implements Runnable {

    final IllegalSignatureActy activity;

    final SaveIllegalInfoReqVO request;

    SaveIllegalInfoTask(IllegalSignatureActy acty, SaveIllegalInfoReqVO req) {
        activity = acty;
        request = req;
    }

    @Override
    public void run() {
        String result = ApiRequests.saveViolationOrder(request, activity.deviceId);
        Message message = new Message();
        message.obj = result;
        message.what = 2;
        activity.handler.sendMessage(message);

    }
}
