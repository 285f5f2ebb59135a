/*
 * Sends reqVO with the activity's sessionToken, read when run() executes, through
 * ApiRequests.uploadCardCertificate. The returned string is posted to the activity's handler as a
 * message with what set to 1, the only code UploadCarryHandler acts on.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.UploadUserCarryReqVO;

/**
 * 上传提现信息并把结果发给界面
 */
class UploadCarryRunnable implements Runnable {

    final UpLoadCarryInfoActy uploadActy;
    final UploadUserCarryReqVO reqVO;
    UploadCarryRunnable(UpLoadCarryInfoActy uploadActy, UploadUserCarryReqVO reqVO) {
        this.uploadActy = uploadActy;
        this.reqVO = reqVO;
    }

    @Override
    public void run() {
        String uploadResult = ApiRequests.uploadCardCertificate(reqVO, uploadActy.sessionToken);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = uploadResult;
        uploadActy.handler.sendMessage(msg);
    }
}
