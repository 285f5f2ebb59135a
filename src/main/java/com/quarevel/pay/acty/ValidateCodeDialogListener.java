package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ValidateCodeDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    ValidateCodeDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
