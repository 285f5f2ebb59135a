/*
 * Handles the confirm button of the upload-success dialog. It opens CarryCashActy from the upload
 * activity, then dismisses that activity's loadingDialog, which UploadCarryHandler stored before
 * showing it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 提回现金点击
 */
class CarryCashClickListener implements DialogInterface.OnClickListener {

    final UploadCarryHandler handler;

    CarryCashClickListener(UploadCarryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(handler.uploadCarryActy, CarryCashActy.class);
        handler.uploadCarryActy.startActivity(intent);
        handler.uploadCarryActy.loadingDialog.dismiss();
    }

}
