package com.quarevel.pay.acty;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.internals.AnkoInternals;

final class ReLoginAction extends c.b.b.f implements c.b.a.b_2 {
    final CardTransResultHandler handler;
    final AlertDialogBuilder builder;

    ReLoginAction(CardTransResultHandler handler, AlertDialogBuilder builder) {
        super(1);
        this.handler = handler;
        this.builder = builder;
    }

    public final void onReLogin(DialogInterface receiver) {
        c.b.b.e.b(receiver, "$receiver");
        CardTransCard activity = this.handler.card;
        c.ae[] params = new c.ae[0];
        AnkoInternals.internalStartActivity(activity, UserLoginActy.class, params);
        builder.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        onReLogin((DialogInterface)p1);
        return c.an.b;
    }
}
