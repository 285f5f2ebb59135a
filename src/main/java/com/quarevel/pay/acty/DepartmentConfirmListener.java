/*
 * Applies the department picked in the list dialog. It shows the picked name, closes the dialog
 * and stores the matching department object on the activity. It then uses two of that department's
 * flags to show or hide the bill-date and amount inputs. It reads selectedIndex as
 * DepartmentChoiceListener left it; with no tap, whatever index the activity already holds is
 * used.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.vo.WaterDepartmentListResVO;

class DepartmentConfirmListener implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy activity;
    final WaterDepartmentListResVO departmentList;

    DepartmentConfirmListener(WaterElectricCoalActy activity, WaterDepartmentListResVO departmentList) {
        this.activity = activity;
        this.departmentList = departmentList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("info", "UserLoginActy.this--" + activity.departmentName);
        // An empty name, as before any tap, leaves the label's current text in place.
        if (!TextUtils.isEmpty(activity.departmentName)) {
            activity.departmentTv.setText(activity.departmentName);
        }
        activity.departmentDialog.dismiss();

        Log.i("info", "departId==sssssssss==>" + departmentList.getList().get(activity.selectedIndex).getWiliCode());
        // get() throws if selectedIndex lies outside the list, for example index 3 in a three-item
        // list.
        activity.selectedDepartment = departmentList.getList().get(activity.selectedIndex);

        // 按所选部门显示或隐藏账单日期输入
        if (!TextUtils.isEmpty(activity.selectedDepartment.getIsHaveBillDate())) {
            String isHaveBillDate = activity.selectedDepartment.getIsHaveBillDate();

            // Only "1" or "0" change visibility; any other non-empty value, such as "2", leaves
            // the field as it was.
            if ("1".equals(isHaveBillDate)) {
                activity.paymentDateEdit.setVisibility(View.VISIBLE);
            } else if ("0".equals(isHaveBillDate)) {
                activity.paymentDateEdit.setVisibility(View.GONE);
            }
        }

        // 按所选部门显示或隐藏缴费金额输入
        if (!TextUtils.isEmpty(activity.selectedDepartment.getIsHavePayAmount())) {
            String isHavePayAmount = activity.selectedDepartment.getIsHavePayAmount();

            // Same rule as the bill-date flag: "1" shows the amount input, "0" hides it, and
            // anything else changes nothing.
            if ("1".equals(isHavePayAmount)) {
                activity.sumEdit.setVisibility(View.VISIBLE);
            } else if ("0".equals(isHavePayAmount)) {
                activity.sumEdit.setVisibility(View.GONE);
            }
        }
    }
}
