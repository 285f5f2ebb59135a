/*
 * Watches the card-number field and, on any edit while the activity is in mode 1, switches the
 * activity to mode 0 and clears the field. After that, SureClickListener treats whatever is typed
 * as a manually entered card number.
 */
package com.quarevel.pay.acty;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardNoTextWatcher implements TextWatcher {

    final RemainSearchActy activity;
    public static final KClass kotlinClass = Reflection.createKotlinClass(CardNoTextWatcher.class);

    CardNoTextWatcher(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {

    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
        Intrinsics.checkParameterIsNotNull(s, "s");
        if (activity.getMode() == 1) {
            // The mode is reset before setText(""), because clearing the field fires onTextChanged
            // again; by then the mode is 0, so the nested call does nothing.
            activity.setMode(0);
            EditText edit = activity.getBankCardEdit();
            if (edit == null) {
                Intrinsics.throwNpe();
            }
            edit.setText("");
        }
    }
}
