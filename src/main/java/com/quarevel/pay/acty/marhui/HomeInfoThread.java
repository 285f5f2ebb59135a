/*
 * Fetches the account totals on a background thread for the confirm screen. It posts message 6 to
 * show the progress bar and posts an empty JSON body to queryHome.do. It stores accountSum and
 * usableAmount on the activity as strings and sends message 1. Any exception restarts the load
 * through loadRemainingAmount while homeRetryCount is below 2, then sends message 2.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

/**
 * 加载账户余额信息
 */
class HomeInfoThread extends Thread {
	
	final MarhuiInvestConfirmActivity activity;

	HomeInfoThread(final MarhuiInvestConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessageDelayed(6, 10);
	
		try {
			final String params = "{}",
				resultStr = HttpUtils.postSignedRequest(activity.appContext, "queryHome.do", params);

			final SafeJsonObject json = new SafeJsonObject(resultStr);

			activity.accountSum = json.getString("accountSum");
			activity.usableAmount = json.getString("usableAmount"); // 可用余额

			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null" before it is
			// logged.
			Log.i(activity.simpleName, String.valueOf(e.getMessage()));
			
			e.printStackTrace();

			if (activity.homeRetryCount < 2) {
				activity.homeRetryCount += 1;
				activity.loadRemainingAmount();
			} else {
				// Out of retries: message 1 would report "可用余额不足" and block investing; message 2
				// only reports the error.
				activity.handler.sendEmptyMessage(2);
			}
		}
	}

}
