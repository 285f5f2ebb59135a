/*
 * Handles the positive button of the dialog shown on message 1002. It only finishes the withdraw
 * screen once the user has read the server's message.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;

class FinishDialogListener implements
        DialogInterface.OnClickListener {
    final WithdrawMessageHandler handler;
    final AlertDialog.Builder builder;

    FinishDialogListener(WithdrawMessageHandler withdrawmessagehandler, AlertDialog.Builder builder1) {
    	handler = withdrawmessagehandler;
        builder = builder1;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    	handler.activity.finish();
        builder.create().dismiss();
    }
}
