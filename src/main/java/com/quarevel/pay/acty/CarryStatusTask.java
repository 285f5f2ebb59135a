/*
 * Uploads the given UploadUserCarryReqVO with the activity's deviceId through
 * ApiRequests.uploadCardCertificate and posts the raw response string to the activity's handler
 * with what = 10.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.UploadUserCarryReqVO;

class CarryStatusTask implements Runnable {
    final ConsumeActy activity;
    final UploadUserCarryReqVO request;

    CarryStatusTask(ConsumeActy activity, UploadUserCarryReqVO request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        final String resStr = ApiRequests.uploadCardCertificate(request, activity.deviceId);

        Message msg = new Message();
        // The code 10 is what separates this reply from the other upload tasks, which make the
        // identical call.
        msg.what = 10;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
