/*
 * Handles the OK button of the dialog shown for withdraw result 1002 by finishing the recharge
 * activity, which it reaches through the runnable chain that raised the dialog.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ConfirmCloseListener implements DialogInterface.OnClickListener {
    final WithdrawResultRunnable outer;
    final AlertDialog.Builder builder;

    ConfirmCloseListener(WithdrawResultRunnable outer, AlertDialog.Builder builder) {
        this.outer = outer;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.parent.clickListener.activity.finish();
        builder.create().dismiss();
    }
}
