/*
 * When the card number field gains focus while the screen is in state 1, this switches to state 0,
 * clears the typed number and shows the confirmation field, which TransferSubmitListener compares
 * against in state 0.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.EditText;

final class CardNoFocusListener2 implements View.OnFocusChangeListener {
    final CardTransCard card;

    CardNoFocusListener2(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && card.getState() == 1) {
            card.setState(0);
            EditText input = card.getCardNumberInput();
            if (input == null) {
                Intrinsics.throwNpe();
            }

            input.setText("");
            input = card.getInsureInput();
            if (input == null) {
                Intrinsics.throwNpe();
            }

            input.setVisibility(View.VISIBLE);
        }
    }
}
