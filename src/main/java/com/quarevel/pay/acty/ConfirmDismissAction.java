package com.quarevel.pay.acty;

import android.content.DialogInterface;

import org.jetbrains.anko.AlertDialogBuilder;

final class ConfirmDismissAction extends c.b.b.f implements c.b.a.b_2 {
    final AlertDialogBuilder builder;

    ConfirmDismissAction(AlertDialogBuilder builder) {
        super(1);
        this.builder = builder;
    }

    public final void onConfirm(DialogInterface receiver) {
        c.b.b.e.b(receiver, "$receiver");
        builder.dismiss();
    }

    @Override
    public Object invoke(Object p1) {
        onConfirm((DialogInterface)p1);
        return c.an.b;
    }
}
