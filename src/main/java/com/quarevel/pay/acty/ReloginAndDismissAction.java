/*
 * Button callback for the session-error alert: it starts the login screen from the bind-bank
 * activity and then dismisses the alert through the stored builder. The bind activity is not
 * finished here, so it stays on the back stack under the login screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class ReloginAndDismissAction extends Lambda implements Function1 {
    final BindBankHandler handler;
    final AlertDialogBuilder builder;

    ReloginAndDismissAction(BindBankHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.handler = handler;
        this.builder = builder;
    }

    public final void reloginAndDismiss(DialogInterface dialog) {
        BindBankActy activity = this.handler.activity;
        // An empty Pair array means the launch intent carries no extras.
        Pair[] params = new Pair[0];
        AnkoInternals.internalStartActivity(activity, UserLoginActy.class, params);
        this.builder.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        this.reloginAndDismiss((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
