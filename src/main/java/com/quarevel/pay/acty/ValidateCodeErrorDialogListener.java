package com.quarevel.pay.acty;

import android.content.DialogInterface;

class ValidateCodeErrorDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    ValidateCodeErrorDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
