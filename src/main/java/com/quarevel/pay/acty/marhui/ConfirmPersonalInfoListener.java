/*
 * Handles the OK button of the dialog shown when the query reports unfilled personal info. It
 * opens the personal-info screen and finishes the recharge activity, so back does not return to
 * it.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

class ConfirmPersonalInfoListener implements DialogInterface.OnClickListener {
    final WithdrawResultRunnable outer;
    final AlertDialog.Builder builder;

    ConfirmPersonalInfoListener(WithdrawResultRunnable outer, AlertDialog.Builder builder) {
        this.outer = outer;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(outer.parent.clickListener.activity,
                MarhuiPersonalInfoActivity.class);
        outer.parent.clickListener.activity.startActivity(intent);
        outer.parent.clickListener.activity.finish();
        builder.create().dismiss();
    }
}
