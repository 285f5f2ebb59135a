/*
 * Background thread that sends the bid for AuctionConfirmActivity to addAuctingDebt.do and hands
 * the result to its handler. It builds a single-quoted JSON-style string from debtId, the trimmed
 * bid amount and the trimmed trade password encrypted with AppState.encryptKey. It stores the
 * returned bean in auctionResult and then sends message 1.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.ViewUtil;

class SubmitAuctionThread extends Thread {
    final AuctionConfirmActivity activity;

    SubmitAuctionThread(AuctionConfirmActivity auctionconfirmactivity) {
        super();
        activity = auctionconfirmactivity;
    }

    public void run()
    {
        // submitting stays true from here until after message 1 is sent.
        activity.submitting = true;
        String param = (new StringBuilder("{'debtId':'")).append(activity.debtId).append("','auctionPrice':'").append(ViewUtil.getTrimmedText(activity.changeEdit)).append("','pwd':'").append(CryptUtil.encrypt(ViewUtil.getTrimmedText(activity.passwordEdit), AppState.encryptKey)).append("'}").toString();
        Log.d("TransConfirmActivity.submit().new Thread() {...}", (new StringBuilder("run() info debtId =")).append(activity.debtId).toString());
        // auctionResult must be written before message 1 is sent, because the handler reads it as
        // soon as the message arrives.
        activity.auctionResult = HttpUtils.submitAndGetBean(activity.context, "addAuctingDebt.do", param);
        activity.handler.sendEmptyMessage(1);
        activity.submitting = false;
    }
}
