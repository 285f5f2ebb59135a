/*
 * Opens the custom amount keyboard on a tap, reading it through the activity's static getKeyboard
 * accessor; a missing keyboard raises NullPointerException through throwNpe.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.quarevel.pay.view.AmountKeyboard;

final class ShowKeyboardClickListener implements View.OnClickListener {
    final CardTransCard card;

    ShowKeyboardClickListener(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        AmountKeyboard keyboard = CardTransCard.getKeyboard(this.card);
        if (keyboard == null) {
            Intrinsics.throwNpe();
        }

        keyboard.showKeyboard();
    }
}
