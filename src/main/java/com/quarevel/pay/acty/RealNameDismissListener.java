/*
 * OK button for a real-name reply whose reqCode is not "0000". It re-enables the upload button so
 * the user can resubmit, then cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RealNameDismissListener implements DialogInterface.OnClickListener {

    private final RealNameHandler handler;

    RealNameDismissListener(RealNameHandler realNameHandler) {
        this.handler = realNameHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.uploadButton.setEnabled(true);
        dialog.cancel();
    }
}
