/*
 * Loads the detail of one loan on a background thread and hands it to the confirm screen's
 * handler. It first posts message 6 to show the progress bar. When the screen has no id, it falls
 * back to the saved "borrowId" preference. It posts the id as JSON to queryBorrowDetail.do, copies
 * the reply into a fresh BorrowRecord and sends message 0. A JSONException restarts the load
 * through startDetailLoad while detailRetryCount is below 2, then sends message 2.
 */
package com.quarevel.pay.acty.marhui;

import org.json.JSONException;
import org.json.JSONObject;

import com.quarevel.pay.borrow.BorrowRecord;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.SafeJsonObject;
import com.quarevel.pay.util.ViewUtil;

/**
 * 借款标详情
 */
class BorrowDetailThread extends Thread {

	final MarhuiInvestConfirmActivity activity;

	BorrowDetailThread(final MarhuiInvestConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.handler.sendEmptyMessageDelayed(6, 10);
		
		if (AppUtils.isBlank(activity.borrowId)) {
			activity.borrowId = PrefUtils.getString2(activity.appContext, "borrowId", "");
		}
		activity.borrowDetail = new BorrowRecord();
		try {
			final JSONObject body = new JSONObject();
			body.put("borrowId", String.valueOf(activity.borrowId));
			final String params = body.toString();
			final String resultStr = HttpUtils.postSignedRequest(activity.appContext,
				"queryBorrowDetail.do", params);

			final SafeJsonObject json = new SafeJsonObject(resultStr);

			// The "uid" saved at login is compared with the loan's userId. A match only shows a
			// toast; the record is still filled and message 0 is still sent.
			if (PrefUtils.getString2(activity.appContext, "uid", "").equals(json.getString("userId"))) {
				ViewUtil.showToast(activity.appContext, "您不能投自己发布的标!!");
			}

			AppUtils.fillBeanFromJson(json, activity.borrowDetail);
			
			activity.handler.sendEmptyMessage(0);
		} catch (JSONException e1) {
			// detailRetryCount lives on the activity and is only increased here. If it starts at
			// 0, failures at counts 0 and 1 restart the load, and the third failure gives up, so
			// there are three attempts in all.
			if(activity.detailRetryCount<2){
				activity.detailRetryCount+=1;
				activity.startDetailLoad();
			} else {
				// Out of retries: message 0 would bind the empty detail; message 2 only reports
				// the error.
				activity.handler.sendEmptyMessage(2);
			}
			System.err
				.println("InvestConfirmActivity.initData()异常 = " + e1.getMessage());
			e1.printStackTrace();
		}

	}

}
