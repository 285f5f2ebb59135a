/*
 * Button handler that dismisses the clicked dialog and does nothing else; the held activity is not
 * used here.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CloseDialogListener2 implements DialogInterface.OnClickListener {
    final WaterEleCoalPayActy activity;

    CloseDialogListener2(WaterEleCoalPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
