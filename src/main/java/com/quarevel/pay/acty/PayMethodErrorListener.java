/*
 * Dialog button listener for a non-'0000' verification-type reply. It only cancels the dialog and
 * stays on the current screen.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 点击后关闭对话框.
 * 
 */
class PayMethodErrorListener implements DialogInterface.OnClickListener {

    final PayMethodHandler handler;

    PayMethodErrorListener(PayMethodHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
