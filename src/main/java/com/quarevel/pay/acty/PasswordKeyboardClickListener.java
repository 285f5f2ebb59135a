/*
 * Reopens the password keyboard on click, reusing the one stored by the focus listener.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

final class PasswordKeyboardClickListener implements View.OnClickListener {
    final PayforActy activity;

    PasswordKeyboardClickListener( PayforActy payforActy) {
        this.activity = payforActy;
    }

    @Override
    public final void onClick(View view) {
        // If no focus event has created a keyboard yet, this read returns null and a
        // NullPointerException is thrown.
        SecureKeyboard keyboard = PayforActy.getPasswordKeyboard(activity);
        if (keyboard != null) {
            keyboard.showKeyboard();
        } else {
            Intrinsics.throwNpe();
        }
    }
}
