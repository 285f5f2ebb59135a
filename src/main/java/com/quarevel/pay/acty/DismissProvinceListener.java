/*
 * Button listener that dismisses the activity's cityDialog, regardless of which dialog reports the
 * click.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissProvinceListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        activity.cityDialog.dismiss();

    }

    final BillInfoSureActy activity;

    DismissProvinceListener(BillInfoSureActy acty_) {
        super();
        this.activity = acty_;
    }

}
