package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class BindBankDialogListener implements DialogInterface.OnClickListener{
    final AppCenterActy activity;

    BindBankDialogListener(AppCenterActy activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.dismiss();
        Intent intent=new Intent();
        intent.setClass(activity,BindBankActy.class);
        activity.startActivity(intent);
    }
}
