/*
 * Dialog button listener that cancels the dialog it was clicked in; it keeps the AboutUsActy that
 * created it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class AboutUsCancelListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }

    final AboutUsActy activity;

    AboutUsCancelListener(AboutUsActy activity_) {
        super();
        this.activity = activity_;
    }

}
