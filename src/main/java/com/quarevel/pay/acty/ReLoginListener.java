package com.quarevel.pay.acty;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class ReLoginListener extends c.b.b.f implements c.b.a.b_2 {
    @Override
    public Object invoke(Object dialog) {
        this.startLoginAndDismiss((DialogInterface) dialog);
        return c.an.b;
    }

    public final void startLoginAndDismiss(DialogInterface it) {
        c.b.b.e.b(it, "$receiver");
        CreditRepayActy acty = this.parent.activity;
        c.ae[] params = new c.ae[0];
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
