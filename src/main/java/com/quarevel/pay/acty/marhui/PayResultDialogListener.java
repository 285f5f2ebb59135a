/*
 * Positive-button handler for the success dialog built by PayResultRunnable. It reaches the
 * confirm activity through the runnable, FastPayTask and PayClickListener, opens
 * MarhuiFundRecordsActivity and finishes the confirm screen.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/** Dialog listener for PayResultRunnable success: navigate to records and dismiss. */
class PayResultDialogListener implements android.content.DialogInterface.OnClickListener {
    final PayResultRunnable resultRunnable;
    final AlertDialog.Builder builder;

    PayResultDialogListener(PayResultRunnable resultRunnable, AlertDialog.Builder builder) {
        this.resultRunnable = resultRunnable;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
    	 Intent intent =new Intent(resultRunnable.task.listener.activity,MarhuiFundRecordsActivity.class);         
    	 resultRunnable.task.listener.activity.startActivity(intent);
         resultRunnable.task.listener.activity.finish();
         builder.create().dismiss();
    }

}
