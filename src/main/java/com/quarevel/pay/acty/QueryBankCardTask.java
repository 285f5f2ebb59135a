/*
 * Asks the activity's bank picker to connect with the stored bank code, and does nothing when that
 * code is null or empty, since TextUtils.isEmpty treats both the same.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;

public final class QueryBankCardTask implements Runnable {
    final BindBankActy activity;

    QueryBankCardTask(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(BindBankActy.getBankCode(this.activity))) {
            this.activity.getBankPicker().connectDevice(BindBankActy.getBankCode(this.activity));
        }
    }
}
