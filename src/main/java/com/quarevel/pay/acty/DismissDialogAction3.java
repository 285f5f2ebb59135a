/*
 * Anko button callback that only dismisses the AlertDialogBuilder it was created with.
 * RemainSearchHandlerCallback uses it for alerts that leave the balance query screen open.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;

final class DismissDialogAction3 extends Lambda implements Function1 {

    final AlertDialogBuilder builder;

    DismissDialogAction3(AlertDialogBuilder builder) {
        super(1);
        this.builder = builder;
    }

    public final void onClick(DialogInterface dialogInterface) {
        builder.dismiss();
    }

    /**
     * Anko calls this one-argument function with the dialog, so a non-DialogInterface argument
     * would throw ClassCastException at the cast.
     */
    @Override
    public Object invoke(Object dialog) {
        this.onClick((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
