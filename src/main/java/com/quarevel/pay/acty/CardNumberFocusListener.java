/*
 * When the watched view gains focus, builds a fresh SecureKeyboard bound to that view and the
 * activity's password field, stores it on the activity, then shows it; losing focus does nothing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class CardNumberFocusListener implements View.OnFocusChangeListener {
    final CreditPayActy activity;

    CardNumberFocusListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean focus) {
        if (focus) {
            CreditPayActy.setPopupWindow(this.activity, new SecureKeyboard(v, (Context) this.activity, this.activity.getPwdEdit(), 2));
            // The keyboard is read back through the activity rather than from a local variable,
            // and a null there throws a NullPointerException via Intrinsics.
            SecureKeyboard keyboard = CreditPayActy.getPopupWindow(this.activity);
            if (keyboard == null) {
                Intrinsics.throwNpe();
            }

            keyboard.showKeyboard();
        }

    }
}
