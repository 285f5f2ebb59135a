/*
 * Dialog button handler that only dismisses the dialog; onClick does not use the stored activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CancelDialogListener4 implements DialogInterface.OnClickListener {
    final WaterEleCoalPayActy activity;

    CancelDialogListener4(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
