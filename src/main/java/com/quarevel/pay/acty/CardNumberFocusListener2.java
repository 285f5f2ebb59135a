/*
 * When a view gains focus, this creates the repay activity's shared AmountKeyboard if none exists
 * yet, stores it through the activity's static accessor, and shows it. Losing focus does nothing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.quarevel.pay.view.AmountKeyboard;

final class CardNumberFocusListener2 implements View.OnFocusChangeListener {
    CardNumberFocusListener2(final CreditRepayActy acty) {
        super();
        activity = acty;
    }
    @Override
    public final void onFocusChange(final View view, boolean hasFocus) {
        if (hasFocus) {
            if (CreditRepayActy.getNumKeyboard(activity) == null) {
                // The keyboard is built once and reused by later events. It is anchored to the
                // focused view, but it types into the amount field whichever view had focus.
                CreditRepayActy.setNumKeyboard(activity, new AmountKeyboard(view, (Context)activity, activity.getSumEdit(), 1));
            }
            final AmountKeyboard keyboard = CreditRepayActy.getNumKeyboard(activity);
            if (keyboard == null) {
                Intrinsics.throwNpe();
            }
            keyboard.showKeyboard();
        }
    }

    final CreditRepayActy activity;
}
