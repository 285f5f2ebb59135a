/*
 * Dialog button handler for the app center screen that closes the dialog whose button was pressed,
 * whatever button index is passed.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class AppCenterDismissListener implements DialogInterface.OnClickListener {
    final AppCenterActy activity;

    AppCenterDismissListener(AppCenterActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
