/*
 * Handles a tap on a branch in the result list. It saves the branch's id and name on the screen.
 * If the bank, province and city names are all set, it packs them with the ids into the launching
 * intent, returns that intent as the result and finishes the screen. If any name is missing, it
 * shows an alert and the screen stays open.
 */
package com.quarevel.pay.acty;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.SearchBranchesBankResVO;

class BranchItemClickListener implements AdapterView.OnItemClickListener {
    final OpeningBanksSearActy activity;

    BranchItemClickListener( OpeningBanksSearActy openingBanksSearActy) {
        this.activity = openingBanksSearActy;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // position indexes the screen's branch list, so that list must match what the adapter
        // shows.
        this.activity.branchesId = String.valueOf(this.activity.branches.get(position).getId());
        this.activity.branchesName = this.activity.branches.get(position).getName();
        Bundle bundle = new Bundle();
        this.activity.intent = this.activity.getIntent();
        bundle.putString("branchesId", this.activity.branchesId);
        // The checks run in the order bank, province, city, and only the first missing one is
        // reported.
        if (TextUtils.isEmpty(this.activity.bankName)) {
            DialogUtil.showAlert(this.activity, "请先获取银行名称");
        } else if (TextUtils.isEmpty(this.activity.provinceName)) {
            DialogUtil.showAlert(this.activity, "请先获取省份");
        } else if (TextUtils.isEmpty(this.activity.cityName)) {
            DialogUtil.showAlert(this.activity, "请先获取市");
        } else {
            bundle.putString("openingName", this.activity.bankName);
            // Both ids are stored as strings through String.valueOf.
            bundle.putString("provinceId", String.valueOf(this.activity.provinceId));
            bundle.putString("cityId", String.valueOf(this.activity.cityId));
            bundle.putString("provinceName", this.activity.provinceName);
            bundle.putString("cityName", this.activity.cityName);
            bundle.putString("branchesName", this.activity.branchesName);
            this.activity.intent.putExtras(bundle);
            Log.i("info", "branchesId--->" + this.activity.branchesId + "bankName--->" + this.activity.bankName + "branchesName" + this.activity.branchesName);
            Log.i("info", "RESULT_OK--->" + -1);
            // The result code sent is 0, and the intent is the one that started this screen, now
            // carrying the extras.
            this.activity.setResult(0, this.activity.intent);
            this.activity.finish();
        }
    }
}
