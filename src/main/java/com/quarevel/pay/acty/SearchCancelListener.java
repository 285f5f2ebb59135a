/*
 * Cancels its own dialog; attached to the alert showing reqMsg when the bill-search response has a
 * code other than "0000".
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class SearchCancelListener implements DialogInterface.OnClickListener {
    final ResponseHandler2 handler;

    SearchCancelListener(ResponseHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
