/*
 * Confirm button for the picker that fills cityName. It copies a non-empty cityName into
 * cityTextView and closes cityDialog; an empty choice leaves the previous text shown.
 */
package com.quarevel.pay.acty;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

class ProvinceConfirmListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        Log.i("info", "UserLoginActy.this--" + activity.cityName);
        if (!TextUtils.isEmpty(activity.cityName)) {
            activity.cityTextView.setText(activity.cityName);
        }
        activity.cityDialog.dismiss();

    }

    final BillInfoSureActy activity;

    ProvinceConfirmListener(BillInfoSureActy activity_) {
        super();
        this.activity = activity_;
    }

}
