package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * Confirm button for the alert shown when a verified what 2 face-value reply has a request code
 * other than 0000; it only cancels that dialog.
 */
class FaceQueryCancelListener implements DialogInterface.OnClickListener {

    final PhoneChargeHandler handler;

    FaceQueryCancelListener(PhoneChargeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
