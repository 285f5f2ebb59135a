/*
 * Runnable that uploads the signature with a session key, a verify code, the activity's session
 * token and the request's role id. It posts the raw reply as message code 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 后台线程实现上传签名的业务逻辑
 * 
 * 
 */
class SignatureTask implements Runnable {

	final MakeSignatureActy activity;
	final String sessionKey;
	final String verifyCode;

	SignatureTask(MakeSignatureActy activity, String sessionKey, String verifyCode) {
		this.activity = activity;
		this.sessionKey = sessionKey;
		this.verifyCode = verifyCode;
	}

	@Override
	public void run() {
		// receiveMoneyVO must be set before run, because its role id is read here.
		String response = ApiRequests.uploadSignature(sessionKey, verifyCode, this.activity.sessionToken, activity.receiveMoneyVO.getRoleId());
		Message message = new Message();
		message.obj = response;
		message.what = 1;
		this.activity.handler.sendMessage(message);
	}
}
