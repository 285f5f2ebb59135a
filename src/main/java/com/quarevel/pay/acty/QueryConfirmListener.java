/*
 * Confirms a city choice and starts the fee query. It writes the chosen city name to its label and
 * closes the city dialog. It then requires a logged-in user id, a province id and a city id before
 * calling queryFeesFull with the activity's bill type. The first missing value stops the query and
 * shows an alert naming it.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.util.DialogUtil;

class QueryConfirmListener implements DialogInterface.OnClickListener {
    final WaterElectricCoalActy activity;

    QueryConfirmListener(WaterElectricCoalActy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定选择
        Log.i("info", "UserLoginActy.this--" + activity.cityName);
        if (!TextUtils.isEmpty(activity.cityName)) {
            activity.cityTv.setText(activity.cityName);
        }
        activity.cityDialog.dismiss();
        String userId = null;
        if (activity.loginUser != null) {
            userId = activity.loginUser.getUserId();
        }

        // Checks run in order, so with no user id the province and city are not checked; an id of
        // 0 counts as not chosen.
        if (TextUtils.isEmpty(userId)) {
            DialogUtil.showAlert(activity, "UserId不能为空~");
        } else if (activity.provinceId == 0) {
            DialogUtil.showAlert(activity, "省信息不能为空~");
        } else if (activity.cityId == 0) {
            DialogUtil.showAlert(activity, "市信息不能为空~");
        } else {
            String userNo = userId;
            // Ids are passed as decimal strings, for example provinceId 11 becomes "11"; the user
            // id goes in as userNo.
            String acctId = String.valueOf(activity.provinceId);

            String cityNo = String.valueOf(activity.cityId);
            activity.queryFeesFull(activity.billType, userNo, acctId, cityNo);
        }

    }
}
