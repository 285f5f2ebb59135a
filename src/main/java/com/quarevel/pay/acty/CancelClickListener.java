/*
 * Handles the cancel tap: it resets the card reader when one is attached, then finishes the
 * activity whether or not a reader existed.
 */
package com.quarevel.pay.acty;

import kotlin.Unit;
import android.view.View;

import com.quarevel.pay.card.BasePaymentReader;

final class CancelClickListener implements View.OnClickListener {
    final CardTransCard card;

    CancelClickListener(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        BasePaymentReader reader = this.card.getReader();
        if (reader != null) {
            reader.reset();
            Unit unit = Unit.INSTANCE;
        }

        this.card.finish();
    }
}
