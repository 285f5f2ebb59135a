/*
 * Closes the dialog held in a shared Ref.ObjectRef when the protocol button is tapped, but only if
 * the reference is set and the dialog is still showing.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final Ref.ObjectRef dialogRef;

    CloseDialogClickListener(Ref.ObjectRef dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onClick(View v) {
        if ((Dialog)dialogRef.element != null && ((Dialog)dialogRef.element).isShowing()) {
            ((Dialog)dialogRef.element).dismiss();
        }
    }
}
