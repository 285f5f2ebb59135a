package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ValidateCodeMessageDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    ValidateCodeMessageDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }
}
