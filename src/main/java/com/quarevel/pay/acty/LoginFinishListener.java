/*
 * Button listener for the case-2 "9990"/"9991" dialog. It opens UserLoginActy, dismisses the
 * activity's signDialog, which is the dialog holding this button, and then finishes
 * IllegalSignatureActy.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class LoginFinishListener implements android.content.DialogInterface.OnClickListener
{
    final SignatureResultHandler handler;

    LoginFinishListener(SignatureResultHandler handler1)
    {
        this.handler = handler1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(handler.activity, UserLoginActy.class);
		handler.activity.startActivity(intent);
		handler.activity.signDialog.dismiss();
	 	handler.activity.finish();
    }
}
