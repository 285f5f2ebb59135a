/*
 * Confirm button for the alert PhoneChargeHandler shows when a what 1 reply does not split into
 * three fields; clicking only cancels it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ChargeMessageCancelListener implements DialogInterface.OnClickListener {

    final PhoneChargeHandler handler;

    ChargeMessageCancelListener(PhoneChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
