/*
 * Handles a dialog button in AppCenterActy. It dismisses the dialog and opens RealNameActy with an
 * explicit intent whose registerId extra is an empty string.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class RealNameDialogListener implements DialogInterface.OnClickListener {
    final AppCenterActy activity;

    RealNameDialogListener(AppCenterActy appCenterActy) {
        this.activity = appCenterActy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.activity, RealNameActy.class);
        intent.putExtra("registerId", "");
        this.activity.startActivity(intent);
    }
}
