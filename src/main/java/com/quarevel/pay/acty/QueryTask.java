/*
 * Sends the logout request for the given user id and the activity's uniqueId on a worker thread.
 * The raw reply is posted to the activity's handler as message 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 注销用户账户
 *
 */
class QueryTask implements Runnable {
	private final String userId;	// 用户ID
	private final MoreInfoActy activity;

	QueryTask(MoreInfoActy context, String userId) {
		this.activity = context;
		this.userId = userId;
	}

	@Override
	public void run() {
		
		String resp = ApiRequests.logout(userId, activity.uniqueId);

		// Send msg
		Message msg = new Message();
		msg.what = 1;
		msg.obj = resp;
		activity.handler.sendMessage(msg);
	}
}
