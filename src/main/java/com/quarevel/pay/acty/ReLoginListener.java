/*
 * Anko button action for the non-cancellable dialog shown for codes 9990 and 9991. invoke casts
 * the dialog argument, opens UserLoginActy with no extras and then dismisses the dialog through
 * the builder.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;
import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class ReLoginListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object dialog) {
        this.startLoginAndDismiss((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    /**
     * Unlike the other error actions, this one never calls finish, so the repay activity stays
     * open under the login screen.
     */
    public final void startLoginAndDismiss(DialogInterface it) {
        Intrinsics.checkParameterIsNotNull(it, "$receiver");
        CreditRepayActy acty = this.parent.activity;
        Pair[] params = new Pair[0];
        AnkoInternals.internalStartActivity(acty, UserLoginActy.class, params);
        builder.dismiss();
    }

    ReLoginListener(CreditCheckResponseHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.parent = handler;
        this.builder = builder;
    }

    final CreditCheckResponseHandler parent;
    final AlertDialogBuilder builder;
}
