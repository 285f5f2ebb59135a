/*
 * Button listener for the failed verify-code alert. It only cancels the dialog; the resend button
 * was already reset before the alert was shown.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FailCancelListener implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    FailCancelListener(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
