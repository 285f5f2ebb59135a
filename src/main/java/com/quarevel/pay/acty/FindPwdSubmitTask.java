/*
 * Background job for the password-recovery submit step: sends mobile, user id, token, identity
 * number, new password and verification code, and posts the raw server reply to the activity's
 * handler as message 2.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 找回密码
 */
class FindPwdSubmitTask implements Runnable {
	
	 final FindUserPwdActy activity;
	
	 final String mobile,userId,token,idCard,newPassword,verifyCode;
	 
	 FindPwdSubmitTask(FindUserPwdActy activity,String mobile,String userId, String token,
				String identityNumber, String newPassword, String verifyCode) {
		this.activity = activity;
		this.mobile = mobile;
		this.userId = userId;
		this.token = token;
		this.idCard = identityNumber;
		this.newPassword = newPassword;
		this.verifyCode = verifyCode;
	 }
	 
	 @Override
	 public void run() {
		 // Any failure in the request or in posting is only printed, so in that case the handler
		 // gets no message at all.
		 try {
				// requestId and userType are read from the activity when the job runs, not when it
				// is constructed.
				String result = ApiRequests.retrievePassword(mobile,userId,token,idCard, newPassword,
						activity.requestId, verifyCode,activity.userType);

				Message msg = new Message();
				msg.what = 2;
				msg.obj = result;
				activity.handler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
	 }
}
