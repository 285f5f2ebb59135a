/*
 * Background job that uploads the signature through ApiRequests.uploadSignature with the mobile,
 * the token, the activity's requestId and the pending request's role id. It posts the raw reply as
 * message 1.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

class SignatureVerifyTask implements Runnable {
	
	 final FixedMakeSingnatureActy activity;
	 final String mobile,token;
	 SignatureVerifyTask(FixedMakeSingnatureActy activity,String mobile,String token){
		 this.activity = activity;
		 this.mobile = mobile;
		 this.token = token;
	 }
	 @Override
	 public void run() {
		 // activity.receiveMoneyReq must be non-null when this runs; otherwise the call throws and
		 // no message reaches the handler.
		 String result = ApiRequests.uploadSignature(mobile,token,activity.requestId,activity.receiveMoneyReq.getRoleId());
		 Message msg = new Message();
		 msg.obj = result;
		 msg.what = 1;
		 activity.handler.sendMessage(msg);
	 }
}
