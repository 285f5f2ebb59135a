/*
 * Runnable that sends the fixed-line request with the activity's deviceKey and posts the raw reply
 * as a what 1 message, which PhoneChargeHandler answers by opening PhonePayActy on success.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.FixedMobileReqVO;

class FixedMobileQueryTask implements Runnable {

	final PhoneChargeActy activity;

	final FixedMobileReqVO request;

	FixedMobileQueryTask(PhoneChargeActy activity, FixedMobileReqVO request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		String result = ApiRequests.queryFixedBroadband(request,
				activity.deviceKey);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
