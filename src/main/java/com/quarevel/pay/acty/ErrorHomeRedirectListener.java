/*
 * Button listener for the case-1 error dialogs: a non-"1" status with another code, or a parse
 * failure. It cancels the dialog, then starts PeanutsHomeActy through the handler's activity.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ErrorHomeRedirectListener implements android.content.DialogInterface.OnClickListener {
    final SignatureResultHandler handler;

    ErrorHomeRedirectListener(SignatureResultHandler handler1)
    {
        this.handler = handler1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
        Intent intent = new Intent(handler.activity, PeanutsHomeActy.class);
        handler.activity.startActivity(intent);
    }
}
