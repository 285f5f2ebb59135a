/*
 * Fetches the bank list for the activity's orderNo on a worker thread and posts the raw response
 * string to the activity's handler as message 1. Any exception is only printed, and then no
 * message is sent.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class BankListLoadTask implements Runnable {
	
	private final OpeningBanksSearActy activity;

	BankListLoadTask(OpeningBanksSearActy context) {
		this.activity = context;
	}

	@Override
	public void run() {

		try {
			String resp = ApiRequests.getBankList(activity.orderNo);

			// Send msg
			Message msg = new Message();
			msg.what = 1;
			msg.obj = resp;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
