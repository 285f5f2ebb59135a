/*
 * Runnable that fetches face values for a phone number, face index and trade type using the
 * activity's deviceKey, then posts the raw reply string to the activity's handler.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class FaceQueryTask implements Runnable {

	final PhoneChargeActy activity;

	final String phoneNum;

	final int faceIndex;

	final int tradeType;

	FaceQueryTask(PhoneChargeActy activity, String phoneNum, int faceIndex,
				  int tradeType) {
		this.activity = activity;
		this.phoneNum = phoneNum;
		this.faceIndex = faceIndex;
		this.tradeType = tradeType;
	}

	@Override
	public void run() {
		String result = ApiRequests.getFaceValues(phoneNum, faceIndex,
				tradeType, activity.deviceKey);
		Message msg = new Message();
		// PhoneChargeHandler parses what 2 as a face-value reply and opens the selection dialog on
		// success.
		msg.what = 2;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
