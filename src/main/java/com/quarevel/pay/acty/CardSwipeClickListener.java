/*
 * On click, asks the activity's card reader, if it has one, to start a payment for the activity's
 * amount with a swipe-or-insert prompt, then shows the activity's dialog whether or not a reader
 * was present.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class CardSwipeClickListener implements View.OnClickListener {
    final CreditPayActy activity;

    CardSwipeClickListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BasePaymentReader controller = this.activity.getDeviceController();
        if (controller != null) {
            BigDecimal bigDecimal = new BigDecimal(this.activity.getAmount());
            BasePaymentReader checkController = this.activity.getDeviceController();
            if (checkController == null) {
                Intrinsics.throwNpe();
            }

            // The third argument is the reader's own isFinished() state, read through a second
            // getter call.
            controller.startPayment("请刷卡或插卡", bigDecimal, checkController.isFinished(), false);
            Unit unit = Unit.INSTANCE;
        }

        Dialog dialog = this.activity.getDialog();
        // A null dialog throws a NullPointerException here, after the payment call may already
        // have been made.
        if (dialog == null) {
            Intrinsics.throwNpe();
        }

        dialog.show();
    }
}
