/*
 * RealNameHandler attaches this OK-button listener to login replies whose status field is not "1";
 * it only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RealNameCloseListener implements DialogInterface.OnClickListener {

    private final RealNameHandler handler;

    RealNameCloseListener(RealNameHandler realNameHandler) {
        this.handler = realNameHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
