/*
 * Confirm button for the alert that shows a what 2 reply verbatim when it does not split into
 * three pipe-separated fields; it only cancels.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FaceQueryMessageCancelListener implements DialogInterface.OnClickListener {

    final PhoneChargeHandler handler;

    FaceQueryMessageCancelListener(PhoneChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
