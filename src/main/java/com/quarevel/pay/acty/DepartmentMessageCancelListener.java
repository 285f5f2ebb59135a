/*
 * Cancels its own dialog; ResponseHandler2 puts it on the alert that shows the raw department
 * response when it does not split into three parts.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DepartmentMessageCancelListener implements DialogInterface.OnClickListener {
    final ResponseHandler2 handler;

    DepartmentMessageCancelListener(ResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
