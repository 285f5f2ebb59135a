/*
 * Confirm button for the alert PhoneChargeHandler shows when a verified what 1 reply carries a
 * request code other than 0000; it only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ChargeSuccessCancelListener implements DialogInterface.OnClickListener {

    final PhoneChargeHandler handler;

    ChargeSuccessCancelListener(PhoneChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
