/*
 * Button for the payment-reply dialog shown when the decoded result code is not "0000": it
 * dismisses the dialog, which skips any cancel listener, then opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class DismissHomeClickListener implements DialogInterface.OnClickListener {
    final SignatureResponseHandler handler;

    DismissHomeClickListener(SignatureResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent newIntent = new Intent(handler.signatureActivity, PeanutsHomeActy.class);
        handler.signatureActivity.startActivity(newIntent);
    }
}
