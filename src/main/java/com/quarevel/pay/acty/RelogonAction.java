/*
 * Anko button callback for the undismissable 9990/9991 dialog of the balance query. It opens
 * UserLoginActy from RemainSearchActy and then dismisses the dialog; the query activity is left
 * running underneath.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class RelogonAction extends Lambda implements Function1 {

    final AlertDialogBuilder builder;

    private final RemainSearchHandlerCallback callback;

    RelogonAction(RemainSearchHandlerCallback callback, AlertDialogBuilder builder) {
        super(1);
        this.callback = callback;
        this.builder = builder;
    }

    public final void onClick(DialogInterface dialogInterface) {
        RemainSearchActy activity = this.callback.activity;
        // An empty Pair array means the login intent carries no extras.
        Pair[] paramArr = new Pair[0];
        AnkoInternals.internalStartActivity(activity, UserLoginActy.class, paramArr);
        // The dialog is dismissed only after the login activity has been started.
        this.builder.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        this.onClick((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
