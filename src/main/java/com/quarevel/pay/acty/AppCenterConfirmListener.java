/*
 * Handles the confirm button of an AppCenterActy dialog: it closes the dialog, shows a loading
 * dialog and starts a CheckAccountTask with no arguments.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

import com.quarevel.pay.util.DialogUtil;

class AppCenterConfirmListener implements android.content.DialogInterface.OnClickListener {
    final AppCenterActy activity;

    AppCenterConfirmListener(AppCenterActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The loading dialog goes into the activity's own field rather than a local, so code
        // outside this listener can reach it.
        activity.loadingDialog = DialogUtil.createLoadingDialog(activity);
        activity.loadingDialog.show();
        CheckAccountTask hpcurrent = new CheckAccountTask(
                activity);
        hpcurrent.execute(new String[0]);
    }
}
