/*
 * Loads the user's withdrawal history and shows it in the records list. doInBackground requests
 * queryWithdrawList.do with empty months and money filters. When error is "-1", it turns each
 * entry of pageBean.page into a MsgRecord holding phone, card number, amount, fee, formatted apply
 * time, record id, check time and a status label. onPostExecute sets a new adapter over the
 * records, or otherwise shows the no-record text.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.adapter.list.WithdrawRecordAdapter;
import com.quarevel.pay.borrow.MsgRecord;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawRecordsTask extends AsyncTask<String, String, String> {

    final MarhuiWidthDrawRecordsActivity activity;

    WithdrawRecordsTask(MarhuiWidthDrawRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... P) {
        AuthUtils.buildAuthJson(activity.context);
        String info = "{\"months\":\"\",\"money\":\"\"}";
        String jsonData = HttpUtils.requestWithProgress(activity.context,
                "queryWithdrawList.do", info);

        Log.i("x", "提现记录返回值:" + jsonData);

        JSONObject json;
        try {
            json = new JSONObject(jsonData);
            String errorCode = json.isNull("error") ? "" : json
                    .getString("error");

            if ("-1".equals(errorCode)) {
                JSONObject pageBean = json.getJSONObject("pageBean");
                JSONArray page = pageBean.getJSONArray("page");
                // records is replaced only on a "-1" reply. Any other code or a parse failure
                // leaves the previous list, possibly null, for onPostExecute.
                activity.records = new ArrayList<MsgRecord>();
                for (int i = 0; i < page.length(); i++) {
                    // Each row has its own try, so a malformed entry is logged with its index and
                    // skipped while the remaining rows are still added.
                    try {
                    MsgRecord msgR = new MsgRecord();
                    JSONObject jo = page.getJSONObject(i);
                    msgR.setUserId(jo.getString("cellPhone"));// 手机号
                    msgR.setUserName(jo.getString("acount"));// 卡号
                    msgR.setAmount(jo.getDouble("sum"));
                    msgR.setRate(jo.getDouble("poundage"));// 手续费

                    // TimeZone.setDefault changes the default zone for the whole process, and it
                    // is set again for every row. The formatters created afterwards render times
                    // in that zone.
                    System.setProperty("user.timezone", "Asia/Shanghai");
                    TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
                    TimeZone.setDefault(tz);
                    SimpleDateFormat format = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    JSONObject applydateJson = jo.getJSONObject("applyTime");
                    Log.i("x", "applydateJson=" + applydateJson);
                    // applyTime arrives as an object whose time field holds milliseconds since the
                    // epoch as text. For example, "0" formats as 1970-01-01 08:00:00 in the
                    // Shanghai zone.
                    long long_applyTime = Long.valueOf(applydateJson
                            .getString("time"));

                    Log.i("x", "long_applyTime=" + long_applyTime);
                    String date = format.format(new Date(long_applyTime));
                    msgR.setTime(date);// 申请提现时间

                    String status = jo.getString("status");

                    msgR.setHead(jo.getString("id"));// id
                    // For status 1 and 3, checkTime is never read and a dash placeholder is shown.
                    // Any other status needs checkTime, and a missing one throws JSONException,
                    // which skips only that row.
                    if (status.equals("1") || status.equals("3")) {
                        msgR.setIcon("-----------");
                    } else {
                        SimpleDateFormat format1 = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        JSONObject checkdateJson = jo
                                .getJSONObject("checkTime");
                        Log.i("x", "checkdateJson=" + checkdateJson);
                        long long_checkTime = Long.valueOf(checkdateJson
                                .getString("time"));

                        String date1 = format1
                                .format(new Date(long_checkTime));
                        msgR.setIcon(date1);// 审核申请金额时间
                    }

                    // Statuses 1 to 5 map to under review, withdrawn, cancelled, transferring and
                    // failed. Any other status leaves the content unset.
                    if ("1".equals(status)) {
                        msgR.setContent("审核中");// 未转账
                    } else if ("2".equals(status)) {
                        msgR.setContent("已提现");// 提现成功
                    } else if ("3".equals(status)) {
                        msgR.setContent("取消");
                    } else if ("4".equals(status)) {
                        msgR.setContent("转账中");// 转账中
                    } else if ("5".equals(status)) {
                        msgR.setContent("失败");// 失败
                    }

                    activity.records.add(msgR);
                    } catch (JSONException e) {
                        Log.w("x", "提现记录解析失败, index=" + i, e);
                    }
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
        if (AppUtils.isNotEmpty(activity.records)) {
            // A fresh adapter is created on every run rather than updating an existing one.
            WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(
                    activity.context, activity.records);
            activity.recordList.setAdapter(adapter);
        } else {
            activity.findViewById(R.id.no_record_tv).setVisibility(View.VISIBLE);
        }

    }

}
