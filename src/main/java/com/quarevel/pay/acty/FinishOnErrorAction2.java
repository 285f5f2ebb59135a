/*
 * Anko button callback that RemainSearchHandlerCallback attaches when a decrypted reply carries a
 * reqCode other than "0000". It dismisses the alert, then finishes the balance query activity, so
 * the user leaves the failed query screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;

final class FinishOnErrorAction2 extends Lambda implements Function1 {

    final AlertDialogBuilder builder;

    private final RemainSearchHandlerCallback callback;

    FinishOnErrorAction2(RemainSearchHandlerCallback callback, AlertDialogBuilder builder) {
        super(1);
        this.callback = callback;
        this.builder = builder;
    }

    public final void onClick(DialogInterface dialogInterface) {
        // The dialog is dismissed first so it does not stay attached to the window of the activity
        // that finish() ends.
        builder.dismiss();
        this.callback.activity.finish();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onClick((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
