/*
 * Starts a swipe-or-insert payment on the reader for the activity's amount, passed as a BigDecimal
 * with both flags false, then shows the swipe dialog. The reader is started before the dialog
 * appears, and a null reader or dialog throws NullPointerException.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class SwipeCardClickListener2 implements View.OnClickListener {
    final CardTransCard card;

    SwipeCardClickListener2(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        BasePaymentReader reader = card.getReader();
        if (reader == null) {
            Intrinsics.throwNpe();
        }

        reader.startPayment("请刷卡或插卡", new BigDecimal(card.getAmount()), false, false);
        Dialog swipeDialog = card.getDialog();
        if (swipeDialog == null) {
            Intrinsics.throwNpe();
        }

        swipeDialog.show();
    }
}
