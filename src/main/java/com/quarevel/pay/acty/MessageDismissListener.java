/*
 * Closes the alert that UploadCarryHandler shows when a verified reply carries a request code
 * other than "0000" and displays the server's reqMsg.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

/**
 * 提交信息错误回调
 */
class MessageDismissListener implements DialogInterface.OnClickListener {

    final UploadCarryHandler handler;

    MessageDismissListener(UploadCarryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
