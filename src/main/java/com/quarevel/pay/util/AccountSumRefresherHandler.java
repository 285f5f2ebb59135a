/*
 * Copies the refresher's fetched strings into the two views for what 0 and empties both for what
 * 1, running on the Looper the refresher was constructed on.
 */
package com.quarevel.pay.util;

import android.os.Handler;
import android.os.Message;

class AccountSumRefresherHandler extends Handler {
    final AccountSumRefresher loader;

    AccountSumRefresherHandler(AccountSumRefresher loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no total view supplied, every message is ignored.
        if (loader.accountSumView != null) {
            if (msg.what == 0) {
                loader.accountSumView.setText(loader.accountSum);
                loader.usableAmountView.setText(loader.usableAmount);
            } else if (msg.what == 1) {
                loader.accountSumView.setText("");
                loader.usableAmountView.setText("");
            }
        }
    }
}
