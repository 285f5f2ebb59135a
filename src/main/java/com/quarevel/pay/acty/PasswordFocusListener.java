/*
 * Shows a secure keyboard for the card password field whenever the watched view gains focus;
 * losing focus does nothing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.view.SecureKeyboard;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final PayforActy activity;

    PasswordFocusListener( PayforActy payforActy) {
        this.activity = payforActy;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        if (b) {
            PayforActy payforActy = this.activity;
            EditText editText = (EditText) this.activity.findCachedView(R.id.bank_pwd_edtv);
            // A new keyboard is built on every focus gain, tied to the focused view and the
            // password field, and stored on the screen so other listeners can reuse it; it
            // replaces any earlier one.
            PayforActy.setPasswordKeyboard(this.activity, new SecureKeyboard(view, (Context) payforActy, editText, 2));
            SecureKeyboard keyboard = PayforActy.getPasswordKeyboard(this.activity);
            if (keyboard != null) {
                keyboard.showKeyboard();
            } else {
                // Reached only if the stored keyboard reads back null, which throws
                // NullPointerException.
                Intrinsics.throwNpe();
            }
        }
    }
}
