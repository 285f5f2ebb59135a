/*
 * Runnable that submits the repayment request held in a CreditCardRepayReqVO, using the activity
 * token. It posts the raw reply string to the activity's handler with what = 1, the case
 * RepayResultHandler processes.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.CreditCardRepayReqVO;

class RepaySubmitTask implements Runnable {
	@Override
	public void run() {
		// 提交还款请求
		String result = ApiRequests.creditCardRepay(vo, activity.token);
		// 使用Handler对象, 在新的线程中发送消息, 主线程接收消息
		Message message = new Message();
		message.obj = result;
		message.what = 1;
		activity.handler.sendMessage(message);
	}
	RepaySubmitTask(final CreditRepaySureActy acty,final CreditCardRepayReqVO vo) {
		super();
		this.activity = acty;
		this.vo = vo;
	}

	private final CreditRepaySureActy activity;
	private final CreditCardRepayReqVO vo;

}
