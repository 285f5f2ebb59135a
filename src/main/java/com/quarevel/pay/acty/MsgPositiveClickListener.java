/*
 * Closes the message list dialog from its positive button, doing exactly what the negative button
 * does; nothing is marked or saved.
 */
package com.quarevel.pay.acty;

import android.view.View;

class MsgPositiveClickListener implements View.OnClickListener {
    final ShowMsgClickListener parent;

    MsgPositiveClickListener(ShowMsgClickListener showMsgClickListener) {
        this.parent = showMsgClickListener;
    }

    @Override
    public void onClick(View v) {
        this.parent.activity.spareDialog.dismiss();
    }
}
