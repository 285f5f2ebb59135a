/*
 * Handles the positive button of the dialog WithdrawMessageHandler shows on message 1001. It opens
 * the bank card management screen and finishes the withdraw screen, which removes it from the back
 * stack.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class BankCardDialogListener implements
        DialogInterface.OnClickListener {
    final WithdrawMessageHandler handler;
    final AlertDialog.Builder builder;

    BankCardDialogListener(WithdrawMessageHandler withdrawmessagehandler, AlertDialog.Builder builder1) {
        handler = withdrawmessagehandler;
        builder = builder1;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    	Intent intent = new Intent(handler.activity, MarhuiBankCardManagementActivity.class);
        handler.activity.startActivity(intent);
        handler.activity.finish();
        builder.create().dismiss();
    }
}
