/*
 * Button action of the non-cancellable alert for error codes 9990 and 9991. It opens UserLoginActy
 * from the handler's activity with no extras, then closes the alert through the captured builder.
 * The receiver is only null-checked, and this action does not finish the current activity.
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

final class ReLoginAction extends Lambda implements Function1 {
    final CardTransResultHandler handler;
    final AlertDialogBuilder builder;

    ReLoginAction(CardTransResultHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.handler = handler;
        this.builder = builder;
    }

    public final void onReLogin(DialogInterface receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        CardTransCard activity = this.handler.card;
        Pair[] params = new Pair[0];
        AnkoInternals.internalStartActivity(activity, UserLoginActy.class, params);
        builder.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        onReLogin((DialogInterface)p1);
        return Unit.INSTANCE;
    }
}
