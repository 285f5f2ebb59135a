/*
 * Confirms the province choice. It shows the chosen name, closes the dialog and, if a province id
 * and a logged-in user id are present, starts the fee query for the activity's current bill type.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.ViewUtil;

class ProvinceConfirmListener3 implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy acty;

    ProvinceConfirmListener3(WaterElectricCoalActy acty) {
        this.acty = acty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("info", "UserLoginActy.this--" + acty.provinceName);
        if (!TextUtils.isEmpty(acty.provinceName)) {
            acty.provinceTv.setText(acty.provinceName);
        }
        // The dialog is dismissed before validation, so a failed check leaves only a toast on
        // screen.
        acty.provinceDialog.dismiss();
        if (TextUtils.isEmpty(String.valueOf(acty.provinceId))) {
            ViewUtil.showToast(acty, "请先获取省Id");
        } else {
            // userId stays null when no user is logged in, so that case reaches the same empty
            // check and toast as a blank id.
            String userId = null;
            if (acty.loginUser != null) {
                userId = acty.loginUser.getUserId();
            }
            if (TextUtils.isEmpty(userId)) {
                ViewUtil.showToast(acty, "UserId不能为空!");
            } else {
                acty.queryFeesWithPhone(acty.billType, userId, String.valueOf(acty.provinceId));
            }
        }
    }
}
