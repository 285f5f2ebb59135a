/*
 * Closes the activity's province dialog on any button click; the button index is ignored.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener8 implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy acty;

    DismissDialogListener8(WaterElectricCoalActy acty) {
        this.acty = acty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        acty.provinceDialog.dismiss();
    }
}
