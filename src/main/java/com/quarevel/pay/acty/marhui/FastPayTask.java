/*
 * Background job behind the confirm screen's pay button. It sends the order number, the money, the
 * typed verification code and the order number to fastPay.do, then stores the response's "error"
 * field in activity.extraValue. It then hands control to PayResultRunnable on the UI thread, which
 * reads that field.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay button: builds the fastPay.do request (order no/money/verify code +
 * order number from before), sends it, and posts {@link PayResultRunnable}.
 */
class FastPayTask implements Runnable {
    final PayClickListener listener;

    FastPayTask(PayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AuthUtils.buildAuthJson(listener.activity.context);
        String reInfo = MarhuiRechargeKJZFMacksureActivity.buildVerifyJson(listener.activity.orderNo, listener.activity.money, 
        		listener.activity.verifyCodeInput.getText().toString(), listener.activity.orderNumber);//pay快捷信息
        String resultStr = HttpUtils.postSignedRequest(listener.activity.context, "fastPay.do", reInfo);
		Log.i("resultStr-FASTPAY", resultStr);
		
		// 处理返回结果 JSON
		listener.activity.extraValue = "";
        JSONObject json = null;
        try {
        	// A parse failure or a missing "error" key leaves extraValue as the empty string set
        	// just above, and PayResultRunnable treats that as a failed payment.
        	json = new JSONObject(resultStr);
			if (json != null) {
				listener.activity.extraValue=json.getString("error");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		listener.activity.runOnUiThread(new PayResultRunnable(this));
	}

}
