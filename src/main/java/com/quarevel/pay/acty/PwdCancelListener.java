/*
 * Button listener for the password alert shown for a non-"0000" reqCode. It only cancels the
 * dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PwdCancelListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdCancelListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
