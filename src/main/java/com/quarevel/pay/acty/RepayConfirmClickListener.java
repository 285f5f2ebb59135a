/*
 * Validates the repay form when confirm is pressed and, if every check passes, starts the network
 * check through CreditRepayActy.callCheckNetwork. The checks run in order: the card number must
 * not be empty, the amount must not be empty or "0.00", and in input step 0 only, a filled
 * confirmation number must equal the card number. Each failed check shows one alert through
 * DialogUtil and stops there.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.util.DialogUtil;

final class RepayConfirmClickListener implements android.view.View.OnClickListener {
    RepayConfirmClickListener(final CreditRepayActy acty) {
        super();
        activity = acty;
    }
    @Override
    public final void onClick(final android.view.View view) {
        final EditText cardNumberEdit = activity.getCardNumberEdit();
        if (cardNumberEdit == null) {
            Intrinsics.throwNpe();
        }

        final String cardNo = cardNumberEdit.getText().toString();
        EditText sureCardEdit = activity.getSureCardEdit();
        if (sureCardEdit == null) {
            Intrinsics.throwNpe();
        }

        String sureCardNo = sureCardEdit.getText().toString();
        if (TextUtils.isEmpty((CharSequence)cardNo)) {
            DialogUtil.showAlert((Context)this.activity, "信用卡卡号不能为空");
        } else {
            EditText sumEdit = activity.getSumEdit();
            if (sumEdit == null) {
                Intrinsics.throwNpe();
            }

            final String amount = sumEdit.getText().toString();
            // Only the exact text "0.00" counts as zero here, so amounts typed as "0" or "0.0"
            // pass this check.
            if (!TextUtils.isEmpty((CharSequence)amount) && !Intrinsics.areEqual("0.00", (Object) amount)) {
                // In step 0 an empty confirmation field is accepted. For example, card "6222" with
                // an empty confirmation proceeds, while "6222" with "6221" shows the mismatch
                // alert.
                if (activity.getInputStep() == 0 && TextUtils.isEmpty((CharSequence)sureCardNo) == false && !sureCardNo.equals(cardNo)) {
                    DialogUtil.showAlert((Context)this.activity, "您两次输入的信用卡号不一致");
                } else {
                    // In step 0 the typed confirmation number becomes the reader's track data,
                    // which the check request sends as the card. In other steps the reader's track
                    // data is left unchanged.
                    if(activity.getInputStep() == 0){
                        final com.quarevel.pay.card.BasePaymentReader reader = activity.getDeviceManager();
                        if (reader != null) {
                            EditText confirmEdit = activity.getSureCardEdit();
                            if (confirmEdit == null) {
                                Intrinsics.throwNpe();
                            }
                            reader.setTrackData(confirmEdit.getText().toString());
                        }
                    }
                    CreditRepayActy.callCheckNetwork(activity);
                }
            } else {
                DialogUtil.showAlert((Context)this.activity, "请输入金额");
            }
        }
    }

    final CreditRepayActy activity;
}
