/*
 * Dialog button listener that cancels the dialog whose button was pressed, whatever button index
 * it is given.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {

    private final RealNameActy activity;

    DialogCancelListener3(RealNameActy realNameActy) {
        activity = realNameActy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
