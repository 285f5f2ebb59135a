/*
 * Re-login button for the city query's session-expired dialog. It opens UserLoginActy from the
 * handler's activity, then dismisses tipDialog, which the handler built as non-cancelable so this
 * button is the way out.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class CityReLoginListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialogInterface, int which) {

        Intent loginIntent = new Intent(handler.activity, UserLoginActy.class);
        handler.activity.startActivity(loginIntent);
        handler.activity.tipDialog.dismiss();

    }

    final ProvinceQueryHandler handler;

    CityReLoginListener(ProvinceQueryHandler handler_) {
        super();
        this.handler = handler_;

    }

}
