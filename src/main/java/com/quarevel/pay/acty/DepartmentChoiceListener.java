/*
 * Records which department a user tapped in a list dialog by copying its label, position and
 * wiliCode onto the activity, leaving the dialog open for DepartmentConfirmListener.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.util.Log;

import com.quarevel.pay.vo.WaterDepartmentListResVO;

class DepartmentChoiceListener implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy activity;
    final String[] items;
    final WaterDepartmentListResVO departmentList;

    DepartmentChoiceListener(WaterElectricCoalActy activity, String[] items, WaterDepartmentListResVO departmentList) {
        this.activity = activity;
        this.items = items;
        this.departmentList = departmentList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's position, so items and departmentList.getList() must share
        // order and size, or the stored name and code disagree or get() throws.
        activity.departmentName = items[which];
        activity.selectedIndex = which;
        activity.wiliCode = departmentList.getList().get(which).getWiliCode();
        Log.i("info", "departId====>" + activity.wiliCode);
    }
}
