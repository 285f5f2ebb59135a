/*
 * Dialog button listener that cancels the dialog that sent the click, whichever button was
 * pressed.
 */
package com.quarevel.pay.acty.marhui;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MarhuiRegisterHandler owner;

    CancelDialogListener(MarhuiRegisterHandler marhuiRegisterHandler) {
        super();
        owner = marhuiRegisterHandler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
