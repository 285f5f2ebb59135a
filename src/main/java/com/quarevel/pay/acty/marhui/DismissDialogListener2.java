/*
 * Dialog button listener whose only action is to dismiss the clicked dialog, leaving the activity
 * as it is.
 */
package com.quarevel.pay.acty.marhui;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final BaseListActivity activity;

    DismissDialogListener2(BaseListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
