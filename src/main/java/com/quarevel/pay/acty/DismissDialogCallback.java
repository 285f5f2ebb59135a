/*
 * Positive-button action for the case 1 alert in ModifyBankCardHandler that reports a reply
 * without exactly three '|' fields. invoke forwards the dialog to dismissDialog and returns Unit.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;

final class DismissDialogCallback extends Lambda implements Function1 {
    final AlertDialogBuilder builder;

    DismissDialogCallback(AlertDialogBuilder builder) {
        super(1);
        this.builder = builder;
    }

    public final void dismissDialog(DialogInterface dialog) {
        // The dialog only passes a null check, and closing goes through the captured builder.
        Intrinsics.checkParameterIsNotNull(dialog, "$receiver");
        this.builder.dismiss();
    }

    public Object invoke(Object dialog) {
        this.dismissDialog((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
