/*
 * Opens the custom amount keyboard when its field gains focus, reading it through getKeyboard and
 * throwing if it is null. Losing focus does not hide the keyboard here.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.quarevel.pay.view.AmountKeyboard;

final class ShowKeyboardFocusListener implements View.OnFocusChangeListener {
    final CardTransCard card;

    ShowKeyboardFocusListener(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            AmountKeyboard keyboard = CardTransCard.getKeyboard(this.card);
            if (keyboard == null) {
                Intrinsics.throwNpe();
            }

            keyboard.showKeyboard();
        }
    }
}
