package com.quarevel.pay.acty;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final c.b.b.h dialogRef;

    CloseDialogClickListener(c.b.b.h dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View v) {
        if ((Dialog)dialogRef.a != null && ((Dialog)dialogRef.a).isShowing()) {
            ((Dialog)dialogRef.a).dismiss();
        }
    }
}
