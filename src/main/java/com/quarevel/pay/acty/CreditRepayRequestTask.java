/*
 * Runnable that sends the credit-card check request and posts the raw reply to the repay
 * activity's handler with what = 1, the only code CreditCheckResponseHandler processes. It
 * collects the amount field, the logged-in user's id from the application, the reader's track data
 * and the activity's secret key.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.os.Message;
import android.widget.EditText;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.vo.UserLoginResVO;

final class CreditRepayRequestTask implements Runnable {

    CreditRepayRequestTask(final CreditRepayActy acty) {
        super();
        activity = acty;
    }

    @Override
    public final void run() {
        EditText sumEdit = activity.getSumEdit();
        if (sumEdit == null) {
            Intrinsics.throwNpe();
        }

        // The normalized amount must parse as an int. Otherwise Integer.parseInt throws
        // NumberFormatException and no message is posted.
        String amount = CommonUtils.normalizeMoneyAmount(sumEdit.getText().toString());
        ContextApplication app = activity.getApp();
        if (app == null) {
            Intrinsics.throwNpe();
        }

        UserLoginResVO loginUser = app.getUserLoginRes();
        if (loginUser == null) {
            Intrinsics.throwNpe();
        }

        String user = loginUser.getUserId();
        BasePaymentReader reader = activity.getDeviceManager();
        // With no reader, null is sent as the card data instead of failing.
        String result = ApiRequests.checkCreditCard(user, reader != null ? reader.getTrackData() : null,
                activity.getSecretKey(), 1, Integer.parseInt(amount));
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        // The reply string is posted unchanged, and splitting, decryption and verification all
        // happen in the handler.
        CreditRepayActy.getHandler(this.activity).sendMessage(message);
    }

    final com.quarevel.pay.acty.CreditRepayActy activity;
}
