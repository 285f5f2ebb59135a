/*
 * Runs off the main thread after FastPayClickListener2 has checked the amount. It converts the
 * amount, asks the server for a merchant order id, and stores both on the activity. It then hands
 * control back to the UI thread to open the recharge screen.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.util.HttpUtils;

import org.json.JSONObject;

class FastOrderRunnable implements Runnable {

    final FastPayClickListener2 clickListener;

    FastOrderRunnable(FastPayClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // amount entered in yuan, sent in fen
        clickListener.activity.amountInCents = String.valueOf(Math.round(Double.parseDouble(clickListener.activity.moneyEdit.getText().toString()) * 100));
        String fastMoney = clickListener.activity.buildMoneyJson(clickListener.activity.amountInCents);
        String fastMerchantOrderUrl = "fastMerchantOrderId.do";
        String fastMerchantOrderNo = HttpUtils.postSignedRequest(clickListener.activity, fastMerchantOrderUrl, fastMoney);

        Log.i("resultStr-FASTORDERNO", fastMerchantOrderNo);

        try {
            JSONObject sms = new JSONObject(fastMerchantOrderNo);
            clickListener.activity.merchantOrderId = sms.getString("merchantOrderId");
            Log.i("fastpay", "merchantOrderId:  " +
                    clickListener.activity.merchantOrderId);
        } catch (Exception e) {
            // If the reply cannot be parsed or lacks merchantOrderId, the activity keeps its
            // previous merchantOrderId and the recharge screen below still opens.
            Log.e("fastpay, error", e.getMessage());
        }

        // The navigation is posted to the UI thread, and StartRechargeRunnable reaches the
        // activity through this runnable's clickListener.
        clickListener.activity.runOnUiThread(new StartRechargeRunnable(this));
    }
}
