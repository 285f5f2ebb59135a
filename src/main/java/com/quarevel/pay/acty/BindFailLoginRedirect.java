/*
 * Positive-button action for the case 1 alert that ModifyBankCardHandler shows when the server
 * returns a re-login error code. Anko passes the dialog to invoke, which forwards it to
 * restartLogin and returns Unit. restartLogin starts UserLoginActy from the handler's activity
 * with no extras and then dismisses the captured builder.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class BindFailLoginRedirect extends Lambda implements Function1 {
    final ModifyBankCardHandler handler;
    final AlertDialogBuilder builder;

    BindFailLoginRedirect(ModifyBankCardHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.handler = handler;
        this.builder = builder;
    }

    public final void restartLogin(DialogInterface dialog) {
        Intrinsics.checkParameterIsNotNull(dialog, "$receiver");
        ModifyBankCardActy activity = this.handler.activity;
        Pair[] params = new Pair[0];
        AnkoInternals.internalStartActivity(activity, UserLoginActy.class, params);
        // The builder is dismissed after the login screen is started, and this activity is not
        // finished here.
        this.builder.dismiss();
    }

    public Object invoke(Object dialog) {
        this.restartLogin((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
