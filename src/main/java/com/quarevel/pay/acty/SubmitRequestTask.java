/*
 * Runs the feedback submit call with acty.requestId, the same id FeedBackHandler uses to decrypt.
 * It then posts the raw response as message 1 to acty.handler, to be parsed on the handler's
 * thread.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 提交请求的runnable
 */
class SubmitRequestTask implements Runnable{

	final FeedBackActy acty;
	final String url;
	final String params;
	
	SubmitRequestTask(FeedBackActy acty,String url,String params){
		this.acty = acty;
		this.url = url;
		this.params = params;
	}
	
	@Override
	public void run() {
		String response = ApiRequests.submitFeedback(this.url, this.params,
				this.acty.requestId);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = response;
		acty.handler.sendMessage(msg);
		
	}
	
}
