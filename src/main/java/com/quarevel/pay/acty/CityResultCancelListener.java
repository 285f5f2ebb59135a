/*
 * Confirm button on the alert that shows a failed city query's reqMsg; clicking it cancels that
 * dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CityResultCancelListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }

    final ProvinceQueryHandler handler;

    CityResultCancelListener(ProvinceQueryHandler handler_) {
        super();
        this.handler = handler_;

    }

}
