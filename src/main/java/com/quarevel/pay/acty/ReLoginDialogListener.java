/*
 * Handles the only button of the non-cancelable re-login dialog that ResponseHandler shows for
 * codes 9990 and 9991. It starts UserLoginActy, then dismisses that dialog through secondDialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReLoginDialogListener implements DialogInterface.OnClickListener {
    final ResponseHandler responseHandler;

    ReLoginDialogListener(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.responseHandler.activity.startActivity(new Intent(this.responseHandler.activity, UserLoginActy.class));
        this.responseHandler.activity.secondDialog.dismiss();
    }
}
