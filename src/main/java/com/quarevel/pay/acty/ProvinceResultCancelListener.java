/*
 * Confirm button on the alert that shows a failed province query's reqMsg; clicking it cancels
 * that alert.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ProvinceResultCancelListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int id) {

        dialog.cancel();

    }

    final ProvinceQueryHandler handler;

    ProvinceResultCancelListener(ProvinceQueryHandler handler_) {
        super();
        this.handler = handler_;
    }

}
