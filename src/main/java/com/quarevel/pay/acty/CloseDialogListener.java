package com.quarevel.pay.acty;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener{
    final UserRegisterInfoActy activity;

    CloseDialogListener(UserRegisterInfoActy activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.rangeDialog.dismiss();
    }
}
