/*
 * Button callback for the field-count alert in CardTransResultHandler. invoke narrows the
 * Function1 argument to DialogInterface and throws on null. It then closes the alert through the
 * captured builder and returns Unit.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;

final class DismissDialogAction2 extends Lambda implements Function1 {
    final AlertDialogBuilder builder;

    DismissDialogAction2(AlertDialogBuilder builder) {
        super(1);
        this.builder = builder;
    }

    public final void dismissBuilder(DialogInterface receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        builder.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        dismissBuilder((DialogInterface)p1);
        return Unit.INSTANCE;
    }
}
