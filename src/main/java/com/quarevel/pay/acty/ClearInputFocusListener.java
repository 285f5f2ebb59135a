/*
 * Focus listener that runs only when the view gains focus while the activity's changed flag is 1.
 * It then clears the flag, empties the bank card field and shows the confirm-card field.
 */
package com.quarevel.pay.acty;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

final class ClearInputFocusListener implements View.OnFocusChangeListener {
    final ModifyBankCardActy activity;

    ClearInputFocusListener(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.activity.getBankCardChanged() == 1) {
            // The flag is reset to 0 first, so later focus gains leave typed text alone until
            // something sets it back to 1.
            this.activity.setBankCardChanged(0);
            EditText edit = this.activity.getBankCardEdit();
            if (edit == null) {
                Intrinsics.throwNpe();
            }

            edit.setText("");
            edit = this.activity.getSureCardEdit();
            if (edit == null) {
                Intrinsics.throwNpe();
            }

            // 0 is View.VISIBLE.
            edit.setVisibility(0);
        }

    }
}
