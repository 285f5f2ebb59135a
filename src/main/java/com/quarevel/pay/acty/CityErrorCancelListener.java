/*
 * Button listener on the alert for a malformed city reply; clicking it cancels that dialog.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CityErrorCancelListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();

    }

    final ProvinceQueryHandler handler;

    CityErrorCancelListener(ProvinceQueryHandler handler_) {
        super();
        this.handler = handler_;
    }

}
