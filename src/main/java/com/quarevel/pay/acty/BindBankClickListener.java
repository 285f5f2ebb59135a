/*
 * Handles the bind-bank button on ModifyBankCardActy. It first runs the activity's input check,
 * then reads the verify-code field. An empty code shows an alert. Otherwise it builds a
 * BindBankReqVO from the activity's inputs and passes it to submitBindRequest.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BindBankReqVO;

import org.jetbrains.anko.AnkoPackage;

final class BindBankClickListener implements View.OnClickListener {
    final ModifyBankCardActy activity;

    BindBankClickListener(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // checkInputs is a static helper that takes the activity. When it returns false, this
        // method does nothing more.
        boolean userContent = ModifyBankCardActy.checkInputs(this.activity);
        if (userContent) {
            // The code is stored on the activity through setTempKey. The empty check below then
            // reads it back through getTempKey.
            activity.setTempKey(this.activity.getVerifyCodeEdit().getText().toString());
            if (TextUtils.isEmpty(activity.getTempKey())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(activity), activity.getString(R.string.password_null));
            }else{
                BindBankReqVO vo = new BindBankReqVO();
                vo.setBankCard(ModifyBankCardActy.getBankCardNumber(this.activity));
                vo.setOpeningBank(ModifyBankCardActy.getOpeningName(this.activity));
                vo.setOldBankCard(this.activity.getOldBankCard());
                // The branch, province and city ids are optional and are only set when non-empty.
                // Each must be decimal text, for example "12" becomes 12, because Integer.parseInt
                // throws NumberFormatException on anything else.
                if (!TextUtils.isEmpty(ModifyBankCardActy.getBranchesId(this.activity))) {
                    vo.setBranchesBankId(Integer.parseInt(ModifyBankCardActy.getBranchesId(this.activity)));
                }
                if (!TextUtils.isEmpty(ModifyBankCardActy.getProvinceId(this.activity))) {
                    vo.setbBankProvince(Integer.parseInt(ModifyBankCardActy.getProvinceId(this.activity)));
                }
                if (!TextUtils.isEmpty(ModifyBankCardActy.getCityId(this.activity))) {
                    vo.setbBankCity(Integer.parseInt(ModifyBankCardActy.getCityId(this.activity)));
                }

                Log.i("info","openingBank--->"+ModifyBankCardActy.getOpeningName(this.activity)+"branchesId--->"+ModifyBankCardActy.getBranchesId(this.activity));
                // The userId is only filled in when a login result is present. Its id string must
                // also parse as an int.
                if (this.activity.getApp().getUserLoginRes() != null) {
                    vo.setUserId(Integer.parseInt(this.activity.getApp().getUserLoginRes().getUserId()));
                }
                this.activity.submitBindRequest(vo);
            }
        }
    }
}
