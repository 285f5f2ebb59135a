package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;

class VehicleTypeConfirmListener implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    VehicleTypeConfirmListener(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.isEmpty(activity.carTypeName)) {
            activity.carTypeTv.setText(activity.carTypeName);
        }
        activity.carTypeDialog.dismiss();
    }
}
