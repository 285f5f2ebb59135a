/*
 * Starts a card read with a prompt text and the activity's balance as the amount, then shows the
 * activity's dialog. A missing reader is skipped, but a missing dialog throws.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Dialog;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

import java.math.BigDecimal;

final class SwipeCardClickListener3 implements android.view.View.OnClickListener {

    SwipeCardClickListener3(final CreditRepayActy acty) {
        super();
        activity = acty;
    }

    @Override
    public final void onClick(android.view.View it) {
        BasePaymentReader reader = activity.getDeviceManager();
        if (reader != null) {
            // Both flags are passed as false, and the balance is wrapped in a BigDecimal for the
            // amount.
            reader.startPayment("请刷卡或插卡", new BigDecimal(activity.getBalance()), false, false);
            Unit unit = Unit.INSTANCE;
        }

        Dialog parent = activity.getDialog();
        if (parent == null) {
            Intrinsics.throwNpe();
        }

        parent.show();
    }

    final CreditRepayActy activity;
}
