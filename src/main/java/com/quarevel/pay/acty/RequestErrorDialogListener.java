package com.quarevel.pay.acty;

import android.content.DialogInterface;

class RequestErrorDialogListener implements DialogInterface.OnClickListener{
    final RegisterInfoHandler handler;

    RequestErrorDialogListener(RegisterInfoHandler handler){
        this.handler=handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
