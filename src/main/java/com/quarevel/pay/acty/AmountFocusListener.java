/*
 * On focus gain, builds a fresh SecureKeyboard for the focused view, bound to the activity's bank
 * password field, stores it on the activity and shows it; focus loss does nothing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class AmountFocusListener implements View.OnFocusChangeListener {
    final PhonePayActy activity;

    AmountFocusListener(PhonePayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            PhonePayActy.setSecureKeyboard(this.activity, new SecureKeyboard(view, (Context)activity, activity.getBankPwdEdit(), 2));
            SecureKeyboard keyboard = PhonePayActy.getSecureKeyboard(this.activity);
            // Reads back the keyboard just stored; a null result throws NullPointerException
            // before showKeyboard is reached.
            if(keyboard == null) {
                Intrinsics.throwNpe();
            }

            keyboard.showKeyboard();
        }

    }
}
