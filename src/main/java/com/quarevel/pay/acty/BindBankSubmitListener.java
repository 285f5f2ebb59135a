/*
 * Validates the bank-binding form on submit and, when every check passes, fills a request object
 * and hands it to the activity to send. The checks run in order and the first failure shows an
 * alert and stops: empty card number, missing confirmation for typed cards, a mismatch between the
 * two fields, an invalid card format, an empty opening bank, then an empty user name.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BindBankReqVO;

import org.jetbrains.anko.AnkoPackage;

final class BindBankSubmitListener implements View.OnClickListener {
    final BindBankActy activity;

    BindBankSubmitListener(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String bankCard = this.activity.getBankCardEdit().getText().toString();
        if (TextUtils.isEmpty(bankCard)) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.bankCardNo_empty_info));
        } else {
            // Card type 0 is typed entry and requires the confirmation field; for type 1 the
            // confirmation may stay blank.
            if (this.activity.getCardType() == 0) {
                if (TextUtils.isEmpty(this.activity.getBankSureCardEdit().getText().toString())) {
                    DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), "请输入确认卡号");
                    return;
                }
            }

            // A confirmation that is present must match the typed text exactly, even for a swiped
            // card, because this comparison runs before the number is replaced by reader data.
            if (!TextUtils.isEmpty(this.activity.getBankSureCardEdit().getText().toString())) {
                String sureCard = this.activity.getBankSureCardEdit().getText().toString();
                if (!sureCard.equals(this.activity.getBankCardEdit().getText().toString())) {
                    DialogUtil.showAlert(this.activity, "您两次输入的卡号不一致");
                    return;
                }
            }

            // A swiped card takes its number from the reader
            if (this.activity.getCardType() == 1) {
                bankCard = this.activity.getPaymentReader().getTrackData();
            }

            // The format check applies to the final number, so a swiped card is validated on its
            // track data, not on the text field.
            if (!CardNumberFormatter.isValidCardNumber(bankCard)) {
                DialogUtil.showAlert(this.activity, "您输入的银行卡格式不正确");
            } else {
                String userName = this.activity.getRealNameEdit().getText().toString();
                if (TextUtils.isEmpty(BindBankActy.getOpeningBankName(this.activity))) {
                    DialogUtil.showAlert(this.activity, "开户行不能为空");
                } else if (TextUtils.isEmpty(userName)) {
                    DialogUtil.showAlert(this.activity, "用户名不能为空");
                } else {
                    BindBankReqVO reqVO = new BindBankReqVO();
                    reqVO.setBankCard(bankCard);
                    reqVO.setOpeningBank(BindBankActy.getOpeningBankName(this.activity));
                    reqVO.setUserName(userName);
                    // Branch, province and city ids are optional, but when set they must be
                    // decimal integer strings, since Integer.parseInt throws NumberFormatException
                    // otherwise.
                    if (!TextUtils.isEmpty(BindBankActy.getBranchId(this.activity))) {
                        reqVO.setBranchesBankId(Integer.parseInt(BindBankActy.getBranchId(this.activity)));
                    }

                    if (!TextUtils.isEmpty(BindBankActy.getProvinceId(this.activity))) {
                        reqVO.setbBankProvince(Integer.parseInt(BindBankActy.getProvinceId(this.activity)));
                    }

                    if (!TextUtils.isEmpty(BindBankActy.getCityId(this.activity))) {
                        reqVO.setbBankCity(Integer.parseInt(BindBankActy.getCityId(this.activity)));
                    }

                    Log.i("info", "openingBank--->" + BindBankActy.getOpeningBankName(this.activity) + "branchesId--->" + BindBankActy.getBranchId(this.activity));
                    ContextApplication application = this.activity.getContextApplication();
                    // The user id is sent only when a login result exists, and it too must parse
                    // as an integer.
                    if (application.getUserLoginRes() != null) {
                        reqVO.setUserId(Integer.parseInt(this.activity.getContextApplication().getUserLoginRes().getUserId()));
                    }

                    this.activity.submitBindRequest(reqVO);
                }
            }
        }
    }
}
