package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RegisterErrorDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    RegisterErrorDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
