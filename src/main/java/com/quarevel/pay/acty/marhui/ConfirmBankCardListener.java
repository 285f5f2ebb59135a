/*
 * Handles the OK button of the dialog shown when the withdraw query returns 1001, leaving the
 * recharge screen for bank card management.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class ConfirmBankCardListener implements DialogInterface.OnClickListener {
    final WithdrawResultRunnable outer;
    final AlertDialog.Builder builder;

    ConfirmBankCardListener(WithdrawResultRunnable outer, AlertDialog.Builder builder) {
        this.outer = outer;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The recharge activity is reached through the runnable chain that raised the dialog, and
        // it is finished after the start so that back does not return to it.
        Intent intentYHK = new Intent(outer.parent.clickListener.activity, MarhuiBankCardManagementActivity.class);
        outer.parent.clickListener.activity.startActivity(intentYHK);
        outer.parent.clickListener.activity.finish();
        builder.create().dismiss();
    }
}
