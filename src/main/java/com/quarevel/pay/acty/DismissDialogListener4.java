package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 关闭对话框
 */
class DismissDialogListener4 implements DialogInterface.OnClickListener {

    final IllegalHandleHandler outer;

    DismissDialogListener4(IllegalHandleHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
