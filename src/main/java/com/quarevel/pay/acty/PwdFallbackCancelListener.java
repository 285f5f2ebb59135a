/*
 * Button listener for the password alert that shows a reply without three parts as raw text. It
 * only cancels the dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class PwdFallbackCancelListener implements DialogInterface.OnClickListener {
    final ModifyPwdHandler owner;

    PwdFallbackCancelListener(ModifyPwdHandler devresInfoHandler) {
        this.owner = devresInfoHandler;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
