/*
 * Sends the password change with the old and new passwords, the phone number and the activity's
 * uniqueId on a worker thread. It then posts the raw response string to the activity's handler as
 * message 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 重设密码Runnable
 *
 */
class ModifyPwdTask implements Runnable {
	private final String oldPwd;
	private final String userPhone;
	private final String newPwd;
	private final ModifyPwdActy activity;

	ModifyPwdTask(ModifyPwdActy context, String oldPwd,
			String newPwd, String userPhone) {
		this.activity = context;
		this.oldPwd = oldPwd;
		this.newPwd = newPwd;
		this.userPhone = userPhone;
	}

	@Override
	public void run() {

		String resp = ApiRequests.updatePassword(oldPwd, newPwd, userPhone, activity.uniqueId);

		// Send msg
		Message msg = new Message();
		msg.what = 1;
		msg.obj = resp;
		activity.handler.sendMessage(msg);
	}
}
