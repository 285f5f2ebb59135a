/*
 * Re-shows the TransMoneyActy SecureKeyboard on click, using the instance last stored through
 * setKeyboard, for example by AmountFocusListener2 on focus. If none has been stored yet, throwNpe
 * raises NullPointerException.
 */
package com.quarevel.pay.acty;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.quarevel.pay.view.SecureKeyboard;

final class ShowKeyboardClickListener2 implements View.OnClickListener {
    final TransMoneyActy activity;

    ShowKeyboardClickListener2(TransMoneyActy transMoneyActy) {
        this.activity = transMoneyActy;
    }

    @Override
    public final void onClick(View view) {
        SecureKeyboard keyboard = TransMoneyActy.getKeyboard(this.activity);
        if (keyboard == null) {
            Intrinsics.throwNpe();
        }
        keyboard.showKeyboard();
    }
}
