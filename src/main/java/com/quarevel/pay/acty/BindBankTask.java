/*
 * Background job that sends a bank-card binding request through ApiRequests with the activity's
 * channel code. It then posts the raw response string to the activity's handler as a message with
 * what = 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.BindBankReqVO;

public final class BindBankTask implements Runnable {

    public void run() {

        String s = ApiRequests.bindBankCard(request, BindBankActy.getChannelCode(activity));

        Message msg = new Message();

        msg.what = 1;

        msg.obj = s;

        BindBankActy.getHandler(activity).sendMessage(msg);

    }

    final BindBankActy activity;
    final BindBankReqVO request;

    BindBankTask(BindBankActy activity_, BindBankReqVO request_) {
        super();
        this.activity = activity_;
        this.request = request_;
    }

}
