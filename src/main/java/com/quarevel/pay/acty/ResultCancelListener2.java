/*
 * Button listener for the pay-type alert shown when reqCode is not "0000". It only cancels the
 * dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ResultCancelListener2 implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    ResultCancelListener2(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
