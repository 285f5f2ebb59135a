/*
 * Button callback used when the decrypted reply carries a non-success code. It acts like the
 * general error action: it dismisses the alert through the stored builder and then finishes the
 * handler's activity. The dialog argument given to invoke is only cast and is not used.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AlertDialogBuilder;

final class FinishOnParseErrorAction extends Lambda implements Function1 {
    final BindBankHandler handler;
    final AlertDialogBuilder builder;

    FinishOnParseErrorAction(BindBankHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.handler = handler;
        this.builder = builder;
    }

    public final void dismissAndFinishOnParseError(DialogInterface dialog) {
        this.builder.dismiss();
        this.handler.activity.finish();
    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissAndFinishOnParseError((DialogInterface) dialog);
        return Unit.INSTANCE;
    }
}
