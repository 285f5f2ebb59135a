/*
 * Runnable that sends the transfer request with the activity's session id. It wraps the returned
 * string as obj of a Message with what 1 and sends it to the activity's handler. A what of 1 is
 * the only code ResponseHandler acts on.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.TransferMoneyReqVO;

class TransferRequestTask implements Runnable {
    final TransInfoSureActy activity;
    final TransferMoneyReqVO transferMoneyReq;

    TransferRequestTask(TransInfoSureActy transInfoSureActy, TransferMoneyReqVO transferMoneyReqVO) {
        this.activity = transInfoSureActy;
        this.transferMoneyReq = transferMoneyReqVO;
    }

    @Override
    public void run() {
        String transferRlt = ApiRequests.transferCard(this.transferMoneyReq, this.activity.sessionId);
        Message msg = new Message();
        msg.obj = transferRlt;
        msg.what = 1;
        this.activity.handler.sendMessage(msg);
    }
}
