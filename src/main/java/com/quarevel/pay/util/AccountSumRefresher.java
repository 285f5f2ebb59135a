/*
 * Refreshes the account total and usable amount from the server on a worker thread, ignoring any
 * cached values. The response is saved under the same preference keys that AccountSumLoader reads
 * as its cache. AccountSumRefresherHandler is then told to show the values (what 0) or clear the
 * views (what 1).
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

final class AccountSumRefresher extends Thread{
    final TextView accountSumView;
    final TextView usableAmountView;
    final Context context;

    String accountSum;
    String usableAmount;

    /**
     * Created during construction, so it runs on the constructing thread's Looper, where the views
     * may be touched.
     */
    private Handler handler = new AccountSumRefresherHandler(this);

    AccountSumRefresher(TextView accountSum, TextView usableAmount, Context context) {
        this.accountSumView = accountSum;
        this.usableAmountView = usableAmount;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String respContent = HttpUtils.postSignedRequest(context, "queryHome.do","{}");
            JSONObject jsonResponse = new JSONObject(respContent);
            accountSum = jsonResponse.getString("accountSum");
            usableAmount = jsonResponse.getString("usableAmount");

            PrefUtils.putString2(context, "keyAccounSum", accountSum);
            PrefUtils.putString2(context, "keyUsableAmount", usableAmount);

            handler.sendEmptyMessage(0);

        } catch (Exception ex) {
            handler.sendEmptyMessage(1);
            Log.w(ViewUtil.TAG, ViewUtil.TAG + "setAccount() ex = " + ex.getMessage());
            ex.printStackTrace();
        }
    }

}
