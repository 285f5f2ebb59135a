/*
 * Button listener for the verify-code alert that shows a reply without three parts as raw text. It
 * only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class UnknownCancelListener implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    UnknownCancelListener(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
