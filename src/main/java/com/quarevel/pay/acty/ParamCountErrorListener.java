/*
 * Kotlin function object used as the Anko positive-button action when a check reply does not have
 * exactly three fields. invoke casts its argument to DialogInterface, closes the dialog through
 * the builder and finishes the repay activity.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;

final class ParamCountErrorListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object dialog) {
        this.dismissAndFinish((DialogInterface) dialog);
        return Unit.INSTANCE;
    }

    /**
     * The parameter is only checked for null. The dialog that gets closed is the one held by the
     * builder, and the activity finishes after that.
     */
    public final void dismissAndFinish(DialogInterface it) {
        Intrinsics.checkParameterIsNotNull(it, "$receiver");
        builder.dismiss();
        CreditRepayActy acty = this.parent.activity;
        if (acty == null) {
            Intrinsics.throwNpe();
        }

        acty.finish();
    }

    ParamCountErrorListener(CreditCheckResponseHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.parent = handler;
        this.builder = builder;
    }

    final CreditCheckResponseHandler parent;
    final AlertDialogBuilder builder;
}
