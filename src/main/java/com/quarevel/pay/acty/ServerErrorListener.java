package com.quarevel.pay.acty;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;

final class ServerErrorListener extends c.b.b.f implements c.b.a.b_2 {
    @Override
    public Object invoke(Object dialog) {
        this.dismissAndFinish((DialogInterface) dialog);
        return c.an.b;
    }

    public final void dismissAndFinish(DialogInterface it) {
        c.b.b.e.b(it, "$receiver");
        builder.dismiss();
        CreditRepayActy acty = this.parent.activity;
        if (acty == null) {
            c.b.b.e.a();
        }

        acty.finish();
    }

    ServerErrorListener(CreditCheckResponseHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.parent = handler;
        this.builder = builder;
    }

    final CreditCheckResponseHandler parent;
    final AlertDialogBuilder builder;
}
