/*
 * Starts a card read on the balance screen when a device manager exists, and then always shows the
 * activity's dialog, even when there is no reader.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

final class SwipeClickListener implements View.OnClickListener {

    final RemainSearchActy activity;

    SwipeClickListener(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePaymentReader reader = activity.getDeviceManager();
        if (reader != null) {
            BigDecimal amount = new BigDecimal("0.01");
            BasePaymentReader current = activity.getDeviceManager();
            if (current == null) {
                Intrinsics.throwNpe();
            }
            // The read uses an amount of 0.01, and the reader's own isFinished value is passed
            // back in as the third argument.
            reader.startPayment("\u8bf7\u5237\u5361\u6216\u63d2\u5361", amount, current.isFinished(), false);
        }
        Dialog dialog = activity.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        dialog.show();
    }
}
