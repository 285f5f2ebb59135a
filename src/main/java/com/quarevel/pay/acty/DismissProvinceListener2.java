package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DismissProvinceListener2 implements DialogInterface.OnClickListener {
    final IllegalHandleActy activity;

    DismissProvinceListener2(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.provinceDialog.dismiss();
    }
}
