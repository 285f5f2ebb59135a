/*
 * Re-shows the SecureKeyboard stored on the activity when clicked; the keyboard must already have
 * been created, for example by the card-number focus listener, or a NullPointerException is
 * thrown.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class PinPadShowListener implements View.OnClickListener {
    final CreditPayActy activity;

    PinPadShowListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SecureKeyboard popupWindow = CreditPayActy.getPopupWindow(this.activity);
        if (popupWindow == null) {
            Intrinsics.throwNpe();
        }

        popupWindow.showKeyboard();
    }
}
