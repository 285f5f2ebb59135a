/*
 * Click handler that records click position 2 on the activity, asks the activity's card reader to
 * start a read with a prompt and the balance as amount, then shows the activity's dialog. It
 * matches SwipeCardClickListener4, which records position 1.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

final class InsertCardClickListener implements View.OnClickListener {
    final ModifyBankCardActy activity;

    InsertCardClickListener(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.setClickPosition(2);
        BasePaymentReader reader = this.activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }

        // The balance becomes the amount through BigDecimal, and both false flags go to the reader
        // unchanged.
        reader.startPayment("请刷卡或插卡", new BigDecimal(this.activity.getBalance()), false, false);
        Dialog dialog = this.activity.getDialog();
        if (dialog == null) {
            Intrinsics.throwNpe();
        }

        dialog.show();
    }
}
