/*
 * Loads the account total and usable amount on a worker thread. It uses the values cached in
 * preferences and calls the server only when the cache is unusable. run() fills the two fields
 * first, then posts what 0 (show) or what 1 (clear) to AccountSumLoaderHandler, which reads those
 * fields.
 */
package com.quarevel.pay.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

final class AccountSumLoader extends Thread{
    final TextView accountSumView;
    final TextView usableAmountView;
    final Context context;

    String accountSum;
    String usableAmount;

    /**
     * Created while the constructor runs, so it delivers to the Looper of the constructing thread,
     * and the views are updated there rather than on this worker.
     */
    private Handler handler = new AccountSumLoaderHandler(this);

    AccountSumLoader(TextView accountSum, TextView usableAmount, Context context) {
        this.accountSumView = accountSum;
        this.usableAmountView = usableAmount;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            accountSum = PrefUtils.getString2(context, "keyAccounSum","");
            usableAmount = PrefUtils.getString2(context, "keyUsableAmount","");

            if(AppUtils.isBlank(accountSum) || AppUtils.isBlank(usableAmount) || AppUtils.toDouble(usableAmount)<=0){

                String respContent = HttpUtils.postSignedRequest(context, "queryHome.do","{}");
                JSONObject jsonResponse = new JSONObject(respContent);
                accountSum = jsonResponse.getString("accountSum");
                usableAmount = jsonResponse.getString("usableAmount");

                PrefUtils.putString2(context, "keyAccounSum", accountSum);
                PrefUtils.putString2(context, "keyUsableAmount", usableAmount);

                handler.sendEmptyMessage(0);
            }else {
                handler.sendEmptyMessage(0);
            }

        } catch (Exception ex) {
            handler.sendEmptyMessage(1);
            Log.w("ViewUtil", "setAccount() ex = " + ex.getMessage());
            ex.printStackTrace();
        }
    }

}
