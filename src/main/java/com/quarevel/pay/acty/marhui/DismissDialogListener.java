/*
 * Dialog button listener that calls cancel on the dialog that sent the click, for any button. Any
 * cancel listener on that dialog therefore runs too.
 */
package com.quarevel.pay.acty.marhui;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final MarhuiRegisterHandler owner;

    DismissDialogListener(MarhuiRegisterHandler marhuiRegisterHandler) {
        super();
        owner = marhuiRegisterHandler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel();
    }
}
