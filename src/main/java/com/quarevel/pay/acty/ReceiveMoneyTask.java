/*
 * Background job that submits the payment request through ApiRequests.payFixedBroadband using the
 * activity's requestId. It posts the raw reply to the activity's handler as message 2, the code
 * FixedSignatureHandler treats as the payment result.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;

class ReceiveMoneyTask implements Runnable {
	
	final FixedMakeSingnatureActy activity;
	final ReceiveMoneyReqVO request;
	ReceiveMoneyTask(FixedMakeSingnatureActy activity,ReceiveMoneyReqVO receiveMoneyReq){
		this.activity = activity;
		this.request = receiveMoneyReq;
	}
	    @Override
		public void run() {
			String result = ApiRequests.payFixedBroadband(request, activity.requestId);
			Message msg = new Message();
			msg.obj = result;
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}
		
}
