/*
 * Loads one page of fund records and the account totals for the fund records screen. onPreExecute
 * shows the loading dialog. doInBackground posts the day filter and page index to
 * queryFundsRecodeList.do, keeps the three totals in fields and saves the page count in
 * activity.token. It turns each entry into a UserProfile and posts the page to the front of the
 * activity handler's queue through FundRecordsUpdater, which appends it to activity.records.
 * onPostExecute writes the totals and, when records has items, rebinds a new adapter over it;
 * otherwise it hides the list and shows "没有更多的记录".
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarevel.pay.adapter.list.FundRecordAdapter;
import com.quarevel.pay.borrow.PageInfo;
import com.quarevel.pay.borrow.UserProfile;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步加载资金记录
 */
class FundRecordsTask extends AsyncTask<String, Void, String> {
	
	final MarhuiFundRecordsActivity activity;

	/**
	 * The pattern has no fixed decimals and ends in a space. For example, 1234.5 formats as
	 * "1234.5 ", 100.0 as "100 ", and onPostExecute then appends "元".
	 */
	DecimalFormat formatter = new DecimalFormat("############.## ");

	/**
	 * The totals are set only when the reply's error is "-1"; otherwise they keep their initial
	 * 0.0 for onPostExecute.
	 */
	double useableSum;

	double freezeSum;

	double totalSum;

	FundRecordsTask(final MarhuiFundRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingDialog.showLoading(activity.context);
	}

	@Override
	protected String doInBackground(String... params) {
		// The body is built by string concatenation, so both values go out as JSON strings, e.g.
		// {"days":"7","curPage":"2"}.
		final String postargs = "{\"days\":\"" + activity.dayOffset
			+ "\",\"curPage\":\"" + activity.pageIndex + "\"}",

			urlsuffix = "queryFundsRecodeList.do";

		String jsonString = HttpUtils.postSignedRequest(activity.context,
			urlsuffix, postargs);

		Log.i("x", "查询资金记录返回结果：" + jsonString);
		Log.i("x", "info" + postargs);

		try {
			JSONObject json = new JSONObject(jsonString);

			// isNull is also true for a missing key, so a reply without "error" reads as "". Only
			// an explicit "-1" loads the page; any other code returns with no records added.
			String error = json.isNull("error") ? "" : json.getString("error");

			if ("-1".equals(error)) {

				final PageInfo info = new PageInfo();

				JSONObject pageinfo = json.getJSONObject("pageBean");
				useableSum = json.getDouble("usableSum");
				freezeSum = json.getDouble("freezeSum");
				totalSum = json.getDouble("sum");

				Log.i("x", "资金总额===" + totalSum);

				JSONArray array = pageinfo.getJSONArray("page");

				Log.i("x", "array==pageSize" + array);
				// The total page count is kept as the server's string, not parsed.
				activity.token = pageinfo.getString("totalPageNum");

				Log.i("x", "totalPageNum===" + activity.token);

				// The UserProfile setters are used as slots. userName holds the fund mode,
				// realName the handled sum, mobile the usable sum, idNo the frozen sum and
				// bankName the due-in sum. cardNo holds the raw sum string, province the formatted
				// time and city the username.
				final ArrayList lovList = new ArrayList();

				for (int i = 0; i < array.length(); i++) {
					UserProfile perLov = new UserProfile();
					JSONObject jsonItem = array.getJSONObject(i);
					perLov.setUserName(jsonItem.getString("fundMode"));

					Log
						.i("x", "资金类型===" + jsonItem.getString("fundMode"));
					perLov.setRealName(formatter.format(jsonItem
							.getDouble("handleSum")));
					Log.i("x", "可用资金===" + formatter.format(jsonItem
							.getDouble("handleSum")));
					perLov.setMobile(formatter.format(jsonItem
							.getDouble("usableSum")));
					Log.i("x", "可用资金===" + formatter.format(jsonItem
							.getDouble("usableSum")));
					perLov.setIdNo(formatter.format(jsonItem
							.getDouble("freezeSum")));
					Log.i("x", "冻结金额===" + formatter.format(jsonItem
							.getDouble("freezeSum")));
					perLov.setBankName(formatter.format(jsonItem
							.getDouble("dueinSum")));
					Log.i("x", "待收金额===" + formatter.format(jsonItem
							.getDouble("dueinSum")));
					perLov.setCardNo(jsonItem.getString("sum"));
					JSONObject timeObj = jsonItem.getJSONObject("recordTime");

					// The "time" string is parsed and passed to new Date, so it is read as
					// milliseconds since the epoch.
					long recordTime = Long.parseLong(timeObj.getString("time"));

					Log.i("x", "记录时间：" + timeObj.getString("time"));

					// This changes the default time zone of the whole process on every entry,
					// which affects all later default-zone date formatting in the app, not only
					// this list.
					System.setProperty("user.timezone", "Asia/Shanghai");
					TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
					TimeZone.setDefault(tz);

					SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");

					String timeLbl = sdf.format(new Date(recordTime));
					perLov.setProvince(timeLbl);
					perLov.setCity(jsonItem.getString("username"));
					lovList.add(perLov);
				}
				// An empty page posts nothing, so records keeps the pages loaded earlier.
				if (lovList.size() > 0) {
					activity.handler
							.postAtFrontOfQueue(new FundRecordsUpdater(this,
								lovList));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadingDialog.dismissCurrent();

		activity.accountSumTv.setText(formatter.format(totalSum) + "元");
		activity.useableSumTv.setText(formatter.format(useableSum) + "元");
		activity.freezeSumTv.setText(formatter.format(freezeSum) + "元");

		// records holds all pages appended so far. A new adapter is built over it on each load
		// instead of refreshing the old one.
		if (AppUtils.isNotEmpty(activity.records)) {
			activity.findViewById(R.id.fund_record_lv).setVisibility(
				View.VISIBLE);
			activity.adapter = new FundRecordAdapter(

			activity.context, activity.records

			);
			activity.recordList.setAdapter(activity.adapter);
			System.out.println("重新绑定");
			// Restores the scroll position by index; for example, retryCount 2 selects row 20.
			activity.recordList.setSelection(10 * (activity.retryCount));

		} else {
			activity.findViewById(R.id.fund_record_lv).setVisibility(
				View.INVISIBLE);
			Toast.makeText(activity.context, "没有更多的记录", Toast.LENGTH_LONG)
					.show();
		}
	}

}
