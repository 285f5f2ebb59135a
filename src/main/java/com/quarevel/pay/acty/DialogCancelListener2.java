/*
 * Cancels the dialog that was clicked, which also runs any cancel listener set on that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DialogCancelListener2 implements DialogInterface.OnClickListener {
    final UploadLogTask uploadLogTask;

    DialogCancelListener2(UploadLogTask uploadLogTask) {
        this.uploadLogTask = uploadLogTask;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
