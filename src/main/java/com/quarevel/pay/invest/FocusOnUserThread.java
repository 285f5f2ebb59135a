/*
 * Runs a signed focusOnUser.do request off the UI thread with the session's user id and passes the
 * outcome to the owning activity's handler. Any exception ends the run silently, so in that case
 * the handler gets no message at all.
 */
package com.quarevel.pay.invest;

import android.os.Message;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

class FocusOnUserThread extends Thread {
	private String response;
	final InvestDetailActivity owner;
	final int messageCode;
	FocusOnUserThread(InvestDetailActivity investDetailActivity,
			int msg_focusOnUser2Succ) {
		owner = investDetailActivity;
		messageCode = msg_focusOnUser2Succ;
	}

	@Override
	public void run() {
		try{
			String userId = owner.userSession.getUserId(); 
			response = HttpUtils.postSignedRequest(owner.context,
					"focusOnUser.do", "{'userId':'"+userId+"'}");
			SafeJsonObject sjo = new SafeJsonObject(response);
			// SafeJsonObject returns an empty string for a missing error field, so parseInt throws
			// here and nothing is sent.
			int error = Integer.parseInt(sjo.getString("error"));
			
			response = sjo.getString("msg");
			response = response.substring(0, 2);
			// arg2 is 2 when msg starts with "你已" and 0 otherwise; a msg shorter than two
			// characters throws in substring before this point.
			int arg2 = 2;
			if(!"你已".equals(response))
				 arg2 = 0;
			System.out.println("InvestDetail.forrow rs Head = " + response.substring(0, 2) + "arg2" + arg2);
			Message msg = owner.handler.obtainMessage(messageCode,
					error, arg2);
			owner.handler.sendMessage(msg);
		} catch(Exception e){
			
		}
		
	}
}
