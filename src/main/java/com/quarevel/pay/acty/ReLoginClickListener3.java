/*
 * Handles the re-login button of the dialog shown for error codes 9990 and 9991. It opens
 * UserLoginActy, then dismisses the activity's tipDialog, which the handler made non-cancelable so
 * this button is its way out.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 重新登陆
 */
class ReLoginClickListener3 implements DialogInterface.OnClickListener {

    final UploadCarryHandler handler;

    ReLoginClickListener3(UploadCarryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(handler.uploadCarryActy, UserLoginActy.class);
        handler.uploadCarryActy.startActivity(intent);
        handler.uploadCarryActy.tipDialog.dismiss();
    }

}
