/*
 * Button for the sign-first reminder shown by SignatureBitmapCallback: it cancels the dialog and
 * calls initViews on the callback's signature activity so signing starts over.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class SignatureRetryClickListener implements DialogInterface.OnClickListener {
    final SignatureBitmapCallback owner;

    SignatureRetryClickListener(SignatureBitmapCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        owner.signatureActivity.initViews();
    }
}
