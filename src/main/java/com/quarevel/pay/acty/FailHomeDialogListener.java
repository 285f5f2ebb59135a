/*
 * Handles the positive button of the failure alert that ResponseHandler shows when a verified
 * reply carries a code other than 0000. It cancels that dialog and starts PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class FailHomeDialogListener implements DialogInterface.OnClickListener {
    final ResponseHandler responseHandler;

    FailHomeDialogListener(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, PeanutsHomeActy.class));
    }
}
