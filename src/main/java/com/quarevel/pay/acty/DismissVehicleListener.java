package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissVehicleListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    DismissVehicleListener(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.carTypeDialog.dismiss();
    }
}
