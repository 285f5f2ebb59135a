/*
 * Starts a card read on the payment reader with a prompt, the activity's amount and two false
 * flags, then shows the activity's dialog. The amount string must be a valid decimal, since the
 * BigDecimal constructor throws NumberFormatException otherwise.
 */
package com.quarevel.pay.acty;

import android.view.View;

import java.math.BigDecimal;

final class SwipeCardClickListener implements View.OnClickListener {
    final BindBankActy activity;

    SwipeCardClickListener(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.getPaymentReader().startPayment("请刷卡或插卡", new BigDecimal(this.activity.getAmount()), false, false);
        this.activity.getDialog().show();
    }
}
