package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

class ReloginDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    ReloginDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent=new Intent(handler.activity,UserLoginActy.class);
        handler.activity.startActivity(intent);
        handler.activity.waitDialog.dismiss();
    }
}
