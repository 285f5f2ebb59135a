/*
 * Closes the message list dialog from its negative button; that dialog is built so that back
 * presses and outside touches do not close it.
 */
package com.quarevel.pay.acty;

import android.view.View;

class MsgNegativeClickListener implements View.OnClickListener {
    final ShowMsgClickListener parent;

    MsgNegativeClickListener(ShowMsgClickListener showMsgClickListener) {
        this.parent = showMsgClickListener;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.spareDialog.dismiss();
    }
}
