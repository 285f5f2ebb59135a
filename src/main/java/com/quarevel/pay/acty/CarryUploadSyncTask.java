/*
 * Uploads the given UploadUserCarryReqVO with the activity's deviceId through
 * ApiRequests.uploadCardCertificate and posts the raw response string to the activity's handler
 * with what = 4.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.UploadUserCarryReqVO;

class CarryUploadSyncTask implements Runnable {
    final ConsumeActy activity;
    final UploadUserCarryReqVO request;

    CarryUploadSyncTask(ConsumeActy activity, UploadUserCarryReqVO request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        final String resStr = ApiRequests.uploadCardCertificate(request, activity.deviceId);

        Message msg = new Message();
        // The code 4 is what separates this reply from the other upload tasks, which make the
        // identical call.
        msg.what = 4;
        msg.obj = resStr;
        activity.handler.sendMessage(msg);
    }
}
