/*
 * Background job that asks the server through ApiRequests.sendVerifyCode to send a verification
 * code for the given mobile, user and token. It then posts the raw reply string to the activity's
 * handler so the reply is processed on that handler's thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class FindPwdRequestTask implements Runnable {

	final FindUserPwdActy activity;
	final String mobile,userId,token;
	final int requestType;
	final String requestCode;
	
	FindPwdRequestTask(FindUserPwdActy activity,String mobile,String userId,String token,int requestType,String requestCode){
		this.activity 		= activity;
		this.mobile 		= mobile;
		this.userId = userId;
		this.token = token;
		this.requestType 	= requestType;
		this.requestCode 	= requestCode;
	}
	
	@Override
	public void run() {

		String result = ApiRequests.sendVerifyCode(mobile,userId,token,requestType, requestCode);

		Message msg = new Message();
		// Code 21 keeps this reply apart from the password-submit reply, which FindPwdSubmitTask
		// posts to the same handler with code 2.
		msg.what = 21;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	
	}

}
