package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RegisterMessageDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    RegisterMessageDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
