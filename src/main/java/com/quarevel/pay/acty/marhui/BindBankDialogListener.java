/*
 * Dialog button listener that closes the dialog and opens the bank-binding screen. The start goes
 * through the application context, not an activity, so FLAG_ACTIVITY_NEW_TASK must be set for
 * Android to allow it.
 */
package com.quarevel.pay.acty.marhui;

import android.content.DialogInterface;
import android.content.Intent;

import com.quarevel.pay.acty.BindBankActy;

class BindBankDialogListener implements DialogInterface.OnClickListener {
    final BaseListActivity activity;

    BindBankDialogListener(BaseListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        Intent it = new Intent();
        it.setClass(activity.getApplicationContext(), BindBankActy.class);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(it);
    }
}
