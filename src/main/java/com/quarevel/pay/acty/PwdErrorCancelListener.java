/*
 * Button listener shared by the password check, error-code and parse-failure alerts. It only
 * cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PwdErrorCancelListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdErrorCancelListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
