/*
 * Runs on a worker thread to ask the server for the mobile number linked to a bank card, passing
 * the activity's public key. It hands the raw reply to statusHandler as message 2. On any
 * exception it only closes the waiting dialog, so the handler receives nothing for a failed call.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;

/**
 * 调用获取到卡信息的接口
 */
class CardInfoRequestTask implements Runnable {
    final UserLoginActy activity;
    final String cardNo;

    CardInfoRequestTask(UserLoginActy activity, String cardNo) {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public void run() {
        try {
            final String r = ApiRequests.queryMobileByBankCard(cardNo, activity.publicKey);
            final Message message = new Message();
            message.what = 2;
            // The reply is passed unparsed; the handler reads it from obj.
            message.obj = r;
            activity.statusHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
                activity.waitDialog.dismiss();
            }
        }
    }
}
