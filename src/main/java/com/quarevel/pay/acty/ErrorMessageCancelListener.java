/*
 * Confirm button on the alert that shows a province reply not split into three parts; it cancels
 * that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ErrorMessageCancelListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();

    }

    final ProvinceQueryHandler handler;

    ErrorMessageCancelListener(ProvinceQueryHandler handler_) {
        super();
        this.handler = handler_;

    }

}
