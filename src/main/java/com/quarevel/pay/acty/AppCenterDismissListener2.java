/*
 * Closes the dialog whose button was clicked by dismissing it; the activity given at construction
 * is only stored in a final field.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class AppCenterDismissListener2 implements DialogInterface.OnClickListener {
    final AppCenterActy activity;

    AppCenterDismissListener2(AppCenterActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
