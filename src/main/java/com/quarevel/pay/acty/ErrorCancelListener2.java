/*
 * Button listener for the pay-method error alert. It only cancels the dialog and leaves the
 * activity's state unchanged.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ErrorCancelListener2 implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    ErrorCancelListener2(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
