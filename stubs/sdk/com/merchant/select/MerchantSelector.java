/*
 * Stand-in for the merchant-selection SDK (the app also names it com.d.a.a_2): lets the user pick
 * the merchant a payment is booked to and hands back that merchant's terminal id. The SDK is not
 * served by any registry. Here the terminal id is a setting, the system property
 * merchant.terminalId (empty when unset), and the callback is answered at once, before select
 * returns, because callers read the result right after the call.
 */
package com.merchant.select;

import android.app.Activity;
import android.util.Log;

import com.d.a.b_2;

public class MerchantSelector {

	public void select(Activity activity, b_2 callback) {
		String terminalId = System.getProperty("merchant.terminalId", "");
		Log.i("MerchantSelector", "terminalId=" + terminalId);
		callback.a(terminalId);
	}
}
