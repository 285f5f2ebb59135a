/*
 * Shows a SecureKeyboard bound to the bank password field whenever the watched view gains focus;
 * losing focus does nothing.
 */
package com.quarevel.pay.acty;

import android.view.View;

import com.quarevel.pay.view.SecureKeyboard;

import kotlin.jvm.internal.Intrinsics;

final class SearchFocusListener implements View.OnFocusChangeListener {

    final RemainSearchActy activity;

    SearchFocusListener(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View it, boolean hasFocus) {
        if (!hasFocus)
            return;
        // A new keyboard is built on every focus gain and stored in the activity, replacing any
        // earlier one, before it is read back and shown.
        RemainSearchActy.setKeyboard(activity, new SecureKeyboard(it, activity, activity.getBankPwdEdit(), 2));
        SecureKeyboard keyboard = RemainSearchActy.getKeyboard(activity);
        if (keyboard == null) {
            Intrinsics.throwNpe();
        }
        keyboard.showKeyboard();
    }
}
