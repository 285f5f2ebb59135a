package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelDialogListener3 implements DialogInterface.OnClickListener {

    final IllegalHandleHandler outer;

    CancelDialogListener3(IllegalHandleHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
