/*
 * Confirm button for the picker that fills provinceName: it shows the chosen name, closes
 * provinceDialog, derives counter from the logged-in user id and, once a province is chosen, asks
 * the activity to query its areas.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.DialogUtil;

class CityConfirmListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        Log.i("info", "UserLoginActy.this--" + activity.provinceName);
        if (!TextUtils.isEmpty(activity.provinceName)) {
            activity.provinceTextView.setText(activity.provinceName);
        }
        activity.provinceDialog.dismiss();

        if (activity.userLoginInfo != null) {
            // A logged-in user with an empty id stops here with an alert, so no area query is
            // sent.
            if (TextUtils.isEmpty(activity.userLoginInfo.getUserId())) {
                DialogUtil.showAlert(activity, "userId不能为空~");
                return;
            }
            // parseInt throws NumberFormatException for a non-numeric id such as "u12". When
            // userLoginInfo is null, counter keeps its earlier value.
            activity.counter = Integer.parseInt(activity.userLoginInfo.getUserId());
        }
        // A provinceId of 0 is treated as no province chosen yet, so only an alert is shown.
        if (activity.provinceId == 0) {// -------按省份id来查询
            DialogUtil.showAlert(activity, "请先获取省份信息~");
        } else {
            activity.queryAreaInfo(activity.counter, String.valueOf(activity.provinceId));
        }

    }

    final BillInfoSureActy activity;

    CityConfirmListener(BillInfoSureActy activity_) {
        super();
        this.activity = activity_;
    }

}
