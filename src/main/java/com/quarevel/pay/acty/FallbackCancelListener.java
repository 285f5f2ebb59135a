/*
 * Button listener for the alert that shows an unsplittable pay-type reply as raw text. It only
 * cancels that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class FallbackCancelListener implements DialogInterface.OnClickListener {
    final PayMethodHandler2 owner;

    FallbackCancelListener(PayMethodHandler2 devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
