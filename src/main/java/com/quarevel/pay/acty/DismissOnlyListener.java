package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    DismissOnlyListener(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.cityDialog.dismiss();
    }
}
