/*
 * Runnable that submits the receive-money request with the activity's session token. It posts the
 * raw reply to the activity's handler as message code 2, which MakeSignatureHandler parses as the
 * payment reply.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;

/**
 * 后台线程调用收钱接口
 * 
 * 
 */
class ReceiveMoneyTask2 implements Runnable {

	final MakeSignatureActy activity;
	final ReceiveMoneyReqVO request;

	ReceiveMoneyTask2(MakeSignatureActy activity, ReceiveMoneyReqVO request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		String response = ApiRequests.receiveMoney(request, this.activity.sessionToken);
		Message msg = new Message();
		msg.obj = response;
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
