/*
 * Queries the user's withdraw and bank-card status off the UI thread and stores the result code,
 * the first card number and the server message on the recharge activity. It then posts
 * WithdrawResultRunnable to the UI thread to act on them.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.util.HttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WithdrawQueryRunnable implements Runnable {
    final RechargeClickListener clickListener;

    WithdrawQueryRunnable(RechargeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        String url = "queryWithdraw.do";
        String bankCardInfo = HttpUtils.postSignedRequest(clickListener.activity, url, "{}");
        // A response of exactly "500" ends the run with no dialog or navigation.
        if (!bankCardInfo.equals("500")) {
            Log.i("x", "获取银行卡信息返回结果：" + bankCardInfo);
            try {
                JSONObject json = new JSONObject(bankCardInfo);

                // orderId receives the response's error code, or "" when the field is null.
                clickListener.activity.orderId = json.isNull("error") ? "" : json.getString("error");
                if ("-1".equals(clickListener.activity.orderId)) {
                    JSONArray array = json.getJSONArray("bankList");
                    // Only the first card is used. An empty list throws before payMode is set, yet
                    // the result runnable is still posted.
                    JSONObject bankJson = array.getJSONObject(0);
                    clickListener.activity.amountText = bankJson.isNull("cardNo") ? "" : bankJson.getString("cardNo");
                }
                clickListener.activity.payMode = json.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            clickListener.activity.runOnUiThread(new WithdrawResultRunnable(this));
        }
    }
}
