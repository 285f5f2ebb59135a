/*
 * When the amount view gains focus, builds a fresh SecureKeyboard tied to that view, the activity
 * and its password edit, stores it on TransMoneyActy and shows it. Each focus gain replaces the
 * stored keyboard, and losing focus does nothing.
 */
package com.quarevel.pay.acty;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.quarevel.pay.view.SecureKeyboard;

final class AmountFocusListener2 implements View.OnFocusChangeListener {
    final TransMoneyActy activity;

    AmountFocusListener2(TransMoneyActy transMoneyActy) {
        this.activity = transMoneyActy;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            TransMoneyActy.setKeyboard(this.activity, new SecureKeyboard(v, this.activity, this.activity.getPwdEdit(), 2));
            SecureKeyboard keyboard = TransMoneyActy.getKeyboard(this.activity);
            if (keyboard == null) {
                Intrinsics.throwNpe();
            }
            keyboard.showKeyboard();
        }
    }
}
