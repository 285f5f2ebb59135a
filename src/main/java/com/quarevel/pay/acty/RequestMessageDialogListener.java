package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RequestMessageDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    RequestMessageDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
