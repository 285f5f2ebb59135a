/*
 * This is the click counterpart of the focus listener: on any click it creates the activity's
 * shared AmountKeyboard if it is missing, anchored to the amount field itself, and then shows it.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import com.quarevel.pay.view.AmountKeyboard;

final class CardNumberPopupClickListener implements android.view.View.OnClickListener {
    CardNumberPopupClickListener(final CreditRepayActy acty) {
        super();
        activity = acty;
    }
    @Override
    public final void onClick(final android.view.View view) {
        if (CreditRepayActy.getNumKeyboard(activity) == null) {
            // The keyboard is cached on the activity, so whichever of this listener or the focus
            // listener runs first fixes the anchor view for all later uses.
            CreditRepayActy.setNumKeyboard(activity, new AmountKeyboard((View)activity.getSumEdit(), (Context)activity, activity.getSumEdit(), 1));
        }
        final AmountKeyboard keyboard = CreditRepayActy.getNumKeyboard(activity);
        if (keyboard == null) {
            Intrinsics.throwNpe();
        }
        keyboard.showKeyboard();
    }

    final CreditRepayActy activity;
}
