// Stand-in for the LianLian mobile pay SDK's PayRequest (the vendor jar is served by no registry).
// A billing service: with no cashier behind it, every order is answered unpaid (ret_code 1006).
package com.quarevel.pay.sdk.llpay.util;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest {

	/** Who settles an order: takes the order JSON and gives the SDK's result JSON. */
	public interface Cashier {
		String pay(JSONObject order);
	}

	/** The cashier in use; none means nobody pays and the order stays unpaid. */
	public static Cashier cashier;

	/**
	 * Hands the order to the cashier and posts its result JSON to the handler as
	 * Message(what, obj=result). False when the order text is no JSON.
	 */
	public boolean pay(String orderJson, Handler handler, int what, Activity activity, boolean test) {
		JSONObject order = PaySignUtil.parseJson(orderJson);
		if (order.length() == 0) {
			return false;
		}
		String result;
		if (cashier != null) {
			result = cashier.pay(order);
		} else {
			JSONObject unpaid = new JSONObject();
			try {
				unpaid.put("ret_code", "1006");
				unpaid.put("ret_msg", "用户中途取消支付");
				unpaid.put("no_order", order.optString("no_order"));
				unpaid.put("money_order", order.optString("money_order"));
			} catch (JSONException e) {
				return false;
			}
			result = unpaid.toString();
		}
		handler.sendMessage(handler.obtainMessage(what, result));
		return true;
	}
}
