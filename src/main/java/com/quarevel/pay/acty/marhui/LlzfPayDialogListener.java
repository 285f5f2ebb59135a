/*
 * Positive-button handler for the success dialog built by LlzfPayResultHandler. It opens
 * MarhuiFundRecordsActivity, finishes the LLZF page and calls dismiss on a dialog created from the
 * stored builder.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/** Dialog listener for {@link LlzfPayResultHandler}: on success navigate to records. */
class LlzfPayDialogListener implements android.content.DialogInterface.OnClickListener {
    final LlzfPayResultHandler handler;
    final AlertDialog.Builder builder;

    LlzfPayDialogListener(LlzfPayResultHandler handler, AlertDialog.Builder builder) {
        this.handler = handler;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
    	 Intent intent =new Intent(handler.activity,MarhuiFundRecordsActivity.class);         
    	 // The LLZF page is finished after the records screen starts, so the records screen is
    	 // left on top without the pay page beneath it.
    	 handler.activity.startActivity(intent);
         handler.activity.finish();
         builder.create().dismiss();
    }

}
