/*
 * Dismisses whichever dialog delivered the click rather than a field of the home screen, so one
 * instance can serve any dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissDialogListener6 implements DialogInterface.OnClickListener {
    final PeanutsHomeActy activity;

    DismissDialogListener6(PeanutsHomeActy peanutsHomeActy) {
        this.activity = peanutsHomeActy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
