/*
 * Relogin button for the payment-reply dialog: it starts UserLoginActy, dismisses the dialog held
 * on the signature activity, and finishes that activity so it leaves the back stack.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReloginFinishClickListener implements DialogInterface.OnClickListener {
    final SignatureResponseHandler handler;

    ReloginFinishClickListener(SignatureResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent newIntent = new Intent(handler.signatureActivity, UserLoginActy.class);
        handler.signatureActivity.startActivity(newIntent);
        handler.signatureActivity.dialog.dismiss();
        handler.signatureActivity.finish();
    }
}
