/*
 * Button listener that dismisses the activity's provinceDialog, whichever dialog the clicked
 * button belongs to.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissCityListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        activity.provinceDialog.dismiss();

    }

    final BillInfoSureActy activity;

    DismissCityListener(BillInfoSureActy activity_) {
        super();
        this.activity = activity_;
    }

}
