/*
 * Submits an investment on a background thread. It builds a JSON body from the amount field, the
 * loan id, the typed trade password and the password mode, then posts it to financeInvest.do. The
 * returned bean is stored in investReturn, and message 3 makes the handler report it. If the body
 * cannot be built, investReturn is set to null and message 3 is still sent, which the handler
 * shows as a server error.
 */
package com.quarevel.pay.acty.marhui;

import org.json.JSONException;
import org.json.JSONObject;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;

/**
 * 投标线程
 */
class InvestSubmitThread extends Thread {
	
	final MarhuiInvestConfirmActivity activity;

	InvestSubmitThread(final MarhuiInvestConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// The loan this screen shows (the extra, or the id the item click listeners saved).
		final String id = activity.borrowId;
		
		final String amountStr = ViewUtil.getTrimmedText(activity.amountEdit).trim();
		final String params;
		try {
			final JSONObject body = new JSONObject();
			body.put("amount", amountStr);
			body.put("id", id);
			body.put("investPWD", ViewUtil.getTrimmedText(activity.passwordEdit));
			body.put("hasPwd", String.valueOf(activity.pwdMode));
			params = body.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.investReturn = null;
			activity.handler.sendEmptyMessage(3);
			return;
		}

		activity.investReturn = HttpUtils.submitAndGetBean(activity.appContext,
			"financeInvest.do", params);

		activity.handler.sendEmptyMessage(3);
	}
}
