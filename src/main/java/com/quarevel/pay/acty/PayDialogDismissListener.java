/*
 * Closes the activity's cityDialog through its field instead of the dialog argument, so it acts on
 * whatever dialog that field holds.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PayDialogDismissListener implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy activity;

    PayDialogDismissListener(WaterElectricCoalActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cityDialog.dismiss();
    }
}
