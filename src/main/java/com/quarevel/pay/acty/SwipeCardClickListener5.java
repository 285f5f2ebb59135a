/*
 * Starts a card swipe or insert on the payment reader for the current amount, then shows the
 * screen's dialog.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class SwipeCardClickListener5 implements View.OnClickListener {
    final PayforActy activity;

    SwipeCardClickListener5(PayforActy payforActy) {
        this.activity = payforActy;
    }

    @Override
    public final void onClick(View view) {
        BasePaymentReader deviceManager = this.activity.getDeviceManager();
        if (deviceManager != null) {
            // getAmount (fen) must be a valid decimal string, or the BigDecimal constructor throws. The
            // reader's current finished state is passed as the third argument.
            BigDecimal amount = new BigDecimal(this.activity.getAmount()).movePointLeft(2);
            BasePaymentReader currentManager = this.activity.getDeviceManager();
            if (currentManager == null) {
                Intrinsics.throwNpe();
            }
            // For an amount of "1050", the reader gets 10.50, along with the prompt asking the
            // user to swipe or insert a card and a final flag of false.
            deviceManager.startPayment("请刷卡或插卡", amount, currentManager.isFinished(), false);
            Unit unit = Unit.INSTANCE;
        }
        // With no reader, the payment start is skipped but the dialog is still shown; a null
        // dialog throws NullPointerException.
        Dialog dialog = this.activity.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }
        dialog.show();
    }
}
