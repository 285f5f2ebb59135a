/*
 * Button for the upload-reply dialog that shows a reply not made of three '|'-separated parts: it
 * cancels the dialog and opens PeanutsHomeActy from the signature activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class MessageHomeClickListener implements DialogInterface.OnClickListener {
    final SignatureResponseHandler handler;

    MessageHomeClickListener(SignatureResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Intent newIntent = new Intent(handler.signatureActivity, PeanutsHomeActy.class);
        handler.signatureActivity.startActivity(newIntent);
    }
}
