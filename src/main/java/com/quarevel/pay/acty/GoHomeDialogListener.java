/*
 * Handles the positive button of the success dialog that ResponseHandler builds for code 0000. It
 * dismisses that dialog and opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class GoHomeDialogListener implements DialogInterface.OnClickListener {
    final ResponseHandler responseHandler;

    GoHomeDialogListener(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // firstDialog holds the dialog this listener was attached to, so dismissing it closes the
        // dialog that was clicked.
        this.responseHandler.activity.firstDialog.dismiss();
        this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, PeanutsHomeActy.class));
    }
}
