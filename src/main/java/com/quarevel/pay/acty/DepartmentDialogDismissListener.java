/*
 * Closes the department dialog through the activity's departmentDialog field rather than the
 * dialog argument, so it acts on whichever dialog that field holds.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;

class DepartmentDialogDismissListener implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy activity;

    DepartmentDialogDismissListener(WaterElectricCoalActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.departmentDialog.dismiss();
    }
}
