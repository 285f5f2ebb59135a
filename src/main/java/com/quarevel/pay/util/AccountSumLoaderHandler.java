/*
 * Applies a loader's result on the handler's thread: what 0 copies the loader's accountSum and
 * usableAmount strings into the two views, and what 1 empties them.
 */
package com.quarevel.pay.util;

import android.os.Handler;
import android.os.Message;

class AccountSumLoaderHandler extends Handler {
    final AccountSumLoader loader;

    AccountSumLoaderHandler(AccountSumLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        // Nothing changes when no total view was supplied; other what values are ignored.
        if (loader.accountSumView != null) {
            if (msg.what == 0) {
                loader.accountSumView.setText(loader.accountSum);
                loader.usableAmountView.setText(loader.usableAmount);
                System.out.println("accountSum+accountSum"+loader.accountSum+loader.usableAmount);
            } else if (msg.what == 1) {
                loader.accountSumView.setText("");
                loader.usableAmountView.setText("");
            }
        }
    }
}
